/*
 * Holds one audio port of a room device: its channel number, name, alias and id, whether gain and
 * power can be set, and the current gain and power values. The string constants are the port type
 * names for speakers and microphones, and the class itself never reads them. Two of the three
 * constructors copy id into alias, so after those constructors alias equals id.
 */
package com.vallalor.cloudmeeting.service.rooms_thirdparty.audio;

public class RoomsAudioInterface {

    //SPEAKER_BUILD_IN,SPEAKER_TV,SPEAKER_USB,SPEAKER_USB_WITH_MIC,SPEAKER_USB_WITHOUT_MIC,SPEAKER_EXTERNAL_6.5,SPEAKER_XLR,SPEAKER_EXTERNAL_3.5,SPEAKER_RCA
    public static final String SPEAKER_BUILD_IN = "SPEAKER_BUILD_IN";
    public static final String SPEAKER_TV = "SPEAKER_TV";
    public static final String SPEAKER_USB = "SPEAKER_USB";
    public static final String SPEAKER_USB_WITH_MIC = "SPEAKER_USB_WITH_MIC";
    public static final String SPEAKER_USB_WITHOUT_MIC = "SPEAKER_USB_WITHOUT_MIC";
    /**
     * The value spells the type with a dot ("SPEAKER_EXTERNAL_6.5") while the field name uses p in
     * its place, so compare strings against the value, not the name.
     */
    public static final String SPEAKER_EXTERNAL_6p5 = "SPEAKER_EXTERNAL_6.5";
    public static final String SPEAKER_XLR = "SPEAKER_XLR";
    public static final String SPEAKER_EXTERNAL_3p5 = "SPEAKER_EXTERNAL_3.5";
    public static final String SPEAKER_RCA = "SPEAKER_RCA";

    //MIC_BUILD_IN,MIC_CANNON-XLR,MIC_USB,MIC_3.5,MIC_3.5_LINE,MIC_3.5_MIC,MIC_RCA,MIC_6.5
    public static final String MIC_BUILD_IN = "MIC_BUILD_IN";
    /**
     * The value has a hyphen ("MIC_CANNON-XLR") where the field name has an underscore.
     */
    public static final String MIC_CANNON_XLR = "MIC_CANNON-XLR";
    public static final String MIC_USB = "MIC_USB";
    public static final String MIC_3p5 = "MIC_3.5";
    public static final String MIC_3p5_LINE = "MIC_3.5_LINE";
    public static final String MIC_3p5_MIC = "MIC_3.5_MIC";
    public static final String MIC_RCA = "MIC_RCA";
    public static final String MIC_6p5 = "MIC_6.5";

    private int chn;
    private String name;
    private String alias;
    private String id;
    /**
     * Both flags start false, and only the five-argument constructor or the setters change them.
     */
    private boolean isSupportPowerSet;
    private boolean isSupportGainSet;

    /**
     * Gain and power start at 0 and change only through their setters, which do no range check.
     */
    private int gain;
    private int power;



    public RoomsAudioInterface(int chn, String name, String alias, String id) {
        this.chn = chn;
        this.name = name;
        this.alias = alias;
        this.id = id;
    }


    /**
     * Uses id as the alias too, so the alias shown is the id until setAlias is called.
     */
    public RoomsAudioInterface(int chn, String name, String id) {
        this.chn = chn;
        this.name = name;
        this.alias = id;
        this.id = id;
    }

    /**
     * The gain flag comes before the power flag, the reverse of the field order; swapping the two
     * booleans at a call site still compiles. Alias is set to id here as well.
     */
    public RoomsAudioInterface(int chn, String name, String id,boolean isSupportGainSet,boolean isSupportPowerSet) {
        this.chn = chn;
        this.name = name;
        this.id = id;
        this.alias = id;
        this.isSupportPowerSet = isSupportPowerSet;
        this.isSupportGainSet = isSupportGainSet;
    }

    public int getChn() {
        return chn;
    }

    public void setChn(int chn) {
        this.chn = chn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSupportPowerSet() {
        return isSupportPowerSet;
    }

    public void setSupportPowerSet(boolean supportPowerSet) {
        isSupportPowerSet = supportPowerSet;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public boolean isSupportGainSet() {
        return isSupportGainSet;
    }

    public void setSupportGainSet(boolean supportGainSet) {
        isSupportGainSet = supportGainSet;
    }

    public int getGain() {
        return gain;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    @Override
    public String toString() {
        // The label reads AudioHwInterface rather than the class name, and gain, power and both
        // support flags are left out of the text.
        return "AudioHwInterface{" +
                "chn=" + chn +
                ", name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
