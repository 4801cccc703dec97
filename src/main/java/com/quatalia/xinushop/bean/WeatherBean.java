/*
 * Models a weather response as result, then a list of HeWeather5Bean entries, each with a now part
 * (tmp and a cond with code and txt) and a suggestion part whose comf holds brf. Every value is
 * kept as a string, so tmp must be parsed before any arithmetic. The outer list can hold several
 * entries or none, so callers must check its size before taking the first.
 */
package com.quatalia.xinushop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 天气接口返回：实时温度、天气状况及舒适度建议
 */
public class WeatherBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The key in the data starts with a capital H, and Gson matches field names exactly by
         * default, so without this annotation heWeather5 would stay null.
         */
        @SerializedName("HeWeather5")
        private List<HeWeather5Bean> heWeather5;

        public List<HeWeather5Bean> getHeWeather5() {
            return heWeather5;
        }

        public static class HeWeather5Bean {
            private NowBean now;
            private SuggestionBean suggestion;

            public NowBean getNow() {
                return now;
            }

            public SuggestionBean getSuggestion() {
                return suggestion;
            }

            public static class NowBean {
                private String tmp;
                private CondBean cond;

                public String getTmp() {
                    return tmp;
                }

                public CondBean getCond() {
                    return cond;
                }

                public static class CondBean {
                    private String code;
                    private String txt;

                    public String getCode() {
                        return code;
                    }

                    public String getTxt() {
                        return txt;
                    }
                }
            }

            public static class SuggestionBean {
                private ComfBean comf;

                public ComfBean getComf() {
                    return comf;
                }

                public static class ComfBean {
                    private String brf;

                    public String getBrf() {
                        return brf;
                    }
                }
            }
        }
    }
}
