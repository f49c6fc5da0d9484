package com.lorvetec.ylyk.beans;

/**
 * Answer to VERSION: the Android release the server offers.
 */
public class VersionBean extends BaseResponseBean<VersionBean.DataBean> {

    public static class DataBean {
        private AndroidBean android;

        public AndroidBean getAndroid() {
            return android;
        }

        /**
         * update: a newer version exists; alert: prompt for it; forceUpdate: the prompt cannot be
         * dismissed.
         */
        public static class AndroidBean {
            private boolean update;
            private boolean alert;
            private boolean forceUpdate;
            private String desc;
            private boolean adapterPadModel;

            public boolean isUpdate() {
                return update;
            }

            public boolean isAlert() {
                return alert;
            }

            public boolean isForceUpdate() {
                return forceUpdate;
            }

            public String getDesc() {
                return desc;
            }

            public boolean getAdapterPadModel() {
                return adapterPadModel;
            }
        }
    }
}
