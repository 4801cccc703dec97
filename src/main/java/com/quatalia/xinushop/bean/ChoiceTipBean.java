/*
 * Holds the label list under extend.msg, which ShareLifeActivity appends to its label grid when
 * the response code is 100. MsgBean fixes serialVersionUID, so stored or passed instances stay
 * readable even if the class is recompiled.
 */
package com.quatalia.xinushop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 精选页标签列表
 */
public class ChoiceTipBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private List<MsgBean> msg;

        public List<MsgBean> getMsg() {
            return msg;
        }

        public static class MsgBean implements Serializable {
            private static final long serialVersionUID = 1L;

            /**
             * ShareLifeActivity stores this id as the chosen label and passes it to
             * appPublishPost.
             */
            private int labelId;
            private String labelContent;
            private int state;

            public int getLabelId() {
                return labelId;
            }

            public void setLabelId(int labelId) {
                this.labelId = labelId;
            }

            public String getLabelContent() {
                return labelContent;
            }

            public void setLabelContent(String labelContent) {
                this.labelContent = labelContent;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
