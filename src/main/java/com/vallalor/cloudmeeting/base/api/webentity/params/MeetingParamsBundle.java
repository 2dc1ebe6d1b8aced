/*
 * Groups four small string holders as public fields. Each field is null until assigned. The
 * holders differ only in which fields their constructors fill.
 */
package com.vallalor.cloudmeeting.base.api.webentity.params;

public class MeetingParamsBundle {
    /**
     * The constructor fills first, second and third. alpha, beta and gamma stay null until
     * assigned directly.
     */
    public static class TextParams {
        public String first;
        public String second;
        public String third;

        public String alpha;
        public String beta;
        public String gamma;

        public TextParams(String first, String second, String third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }

    public static class PairParams {
        public String first;
        public String second;

        public PairParams(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    /**
     * first is preset to "default", and the constructor sets only second.
     */
    public static class DefaultParams {
        public String first = "default";
        public String second;

        public DefaultParams(String second) {
            this.second = second;
        }
    }

    /**
     * Only third is set by the constructor. first and second stay null.
     */
    public static class CodeParams {
        public String first;
        public String second;
        public String third;

        public CodeParams(String third) {
            this.third = third;
        }
    }


    public CodeParams codeParams;
    public PairParams pairParams;
    public DefaultParams defaultParams;
    public TextParams textParams;

}
