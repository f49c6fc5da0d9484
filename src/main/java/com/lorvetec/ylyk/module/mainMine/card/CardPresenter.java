/*
 * Fetches the user's coupon and card data and hands each successful result to the rest of the
 * screen as a sticky EventBus event. requestCardData starts both requests, each tagged with a flag
 * string, and onRequestSuccess uses that flag to cast the result to the right bean. A bean is
 * posted only when its code is 0 and its data is present, so subscribers never receive an empty
 * payload.
 */
package com.lorvetec.ylyk.module.mainMine.card;

import com.lorvetec.ylyk.beans.CardBean;
import com.lorvetec.ylyk.beans.TicketBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;

import org.greenrobot.eventbus.EventBus;

class CardPresenter extends BaseRequestPresenter {
    private CardActivity activity;

    CardPresenter(CardActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void requestCardData() {
        // The flag strings must match the case labels in onRequestSuccess; the switch has no
        // default, so a result with any other flag is dropped.
        postFormWithLoading(ApiUrls.GET_TICKET,null, TicketBean.class,"getTicket");
        postFormQuiet(ApiUrls.GET_CARD,null, CardBean.class,"getCard");
    }

    @Override
    protected void onRequestSuccess(String flag, Object retObj) {
        switch (flag) {
            case "getCard":
                CardBean cardBean = (CardBean) retObj;
                if(cardBean.getCode()==0){
                    if(cardBean.getData()!=null){
                        // Sticky posting keeps the event until it is removed, so a subscriber that
                        // registers after the response still receives it.
                        EventBus.getDefault().postSticky(cardBean);
                    }
                }
                break;
            case "getTicket":
                TicketBean ticketBean = (TicketBean) retObj;
                if(ticketBean.getCode()==0){
                    if(ticketBean.getData()!=null){
                        EventBus.getDefault().postSticky(ticketBean);
                    }
                }
                break;
        }
    }

    @Override
    protected void onRequestError(String flag, String errorMsg) {

    }

}
