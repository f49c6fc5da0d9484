/*
 * Binds testimonial rows whose text and avatar come from fixed parallel arrays indexed by the
 * row's adapter position. The String items in the data list are never read; they only set how many
 * rows appear. convert hands each row to bindItemView, which fills the name, time and content
 * views and then loads the avatar with Glide into the circleImage view.
 */
package com.lorvetec.ylyk.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvetec.ylyk.R;

import java.util.ArrayList;

public class PayUpdateAllContentAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    /**
     * names, times, contents and imageUrls are parallel arrays: entry i of each one belongs to row
     * i, so all four must keep the same length and order.
     */
    String[] names = {"陈晓东","刘海燕","孙悦","Emily Hu"};
    String[] times = {"9273分钟","8213分钟","12111分钟","10454分钟"};
    String[] contents = {"考完级就丢了英语，毕业后又重新学习，如今晨光英语已经陪我走过了622天。我的行业需要我对世界前沿信息特别敏感，但之前受限于英语水平，阅读英语报道一度很吃力。感谢晨光英语，让我英语在不经意间有了长足的进步。",
                        "都市工作节奏很快，快到容易迷失自我；晨光英语给我的生活带来另一种平静、凝神自省的状态；上下班路上，听林远老师讲哲学的故事，听周宁老师读欧美畅销书，在职场上还能活用《商业制霸手册》所学的谈判理论。无心插柳，收获快速的提升和成长。",
                        "在我事业瓶颈期的时候，遇到了林老师，认识了晨光英语，结实了一帮优秀的晨光同学，包括500强高管、优秀企业家、海归精英。至此，我的成长路上不孤单，勇敢地开始了第二次创业。学习英语成为我自我修炼的日常，带我去了解更广阔的世界。",
                        "身为一名英语老师，在英语教学上曾一度无法突破天花板，孤独求索不得法。感恩遇到晨光，找到方法的同时，结交了优秀的同行和朋友。一同做不孤独的学习者。"};

    String[] imageUrls = new String[] {
            "http://img.example/web/3ad1ce2b-dcac-4e51-9460-f8d198ebfe73-1501075017.png",
            "http://img.example/web/4601d547-3f06-4aff-bc97-8a2ff2808891-1501074988.png",
            "http://img.example/web/92c92af0-e529-4aee-a47c-7fd7dccb09a9-1502444098.png",
            "http://img.example/web/d566ac2c-b393-4bb4-824a-2dffc5c8db5e-1502444120.png",

    };

    public PayUpdateAllContentAdapter(int layoutResId, @Nullable ArrayList<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItemView(helper,item);
    }

    /**
     * The adapter position is used directly as the array index, so the data list may hold at most
     * four entries. A fifth row would index past the end of every array and throw
     * ArrayIndexOutOfBoundsException.
     */
    protected void bindItemView(BaseViewHolder helper, String item) {
        int adapterPosition = helper.getAdapterPosition();
        helper.setText(R.id.name,names[adapterPosition]);
        helper.setText(R.id.time,times[adapterPosition]);
        helper.setText(R.id.content,contents[adapterPosition]);
        ImageView circleImage = helper.getView(R.id.circleImage);
        // DiskCacheStrategy.ALL keeps both the downloaded original and the resized result on disk,
        // so binding the same avatar again can skip the network.
        Glide.with(getContext()).load(imageUrls[adapterPosition]).diskCacheStrategy(DiskCacheStrategy.ALL).into(circleImage);
    }


}
