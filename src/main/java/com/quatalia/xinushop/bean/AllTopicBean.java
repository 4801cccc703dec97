/*
 * Read-only view of the topic list response, nested as extend.list; each entry gives a topic's id,
 * name, image and post count.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 论坛全部话题列表
 */
public class AllTopicBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int topicId;
            private String topicName;
            private String topicImage;
            /**
             * Copied as sent; nothing here updates it when a post is added.
             */
            private int numberOfPosts;

            public int getTopicId() {
                return topicId;
            }

            public String getTopicName() {
                return topicName;
            }

            public String getTopicImage() {
                return topicImage;
            }

            public int getNumberOfPosts() {
                return numberOfPosts;
            }
        }
    }
}
