/*
 * Identifies the hardware the app runs on by testing the Android Build.MODEL string against fixed
 * model names, and filters key events down to a single initial press. Every model query goes
 * through getModelName, which turns a missing model into an empty string, then logs the model at
 * warn level and returns a boolean. The queries match in one of three ways: String.contains
 * (substring, case-sensitive), equalsIgnoreCase (whole string, any case), or List.contains on the
 * two static lists (whole string, case-sensitive). So the same constant can give different answers
 * in different methods. The two lists are filled once in the static initializer and only read
 * afterwards.
 */
package app.meeting.device;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.vallalor.cloudmeeting.base.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class DeviceTools {
    /**
     * Model names compared against Build.MODEL; which of the three matching styles applies depends
     * on the method that uses the constant, not on the constant itself.
     */
    private static final String  HI3798_MODEL = "Hi3798CV200";
    private static final String MEETING_BAR_A10_MODEL = "MeetingBar A10";
    private static final String MEETING_BAR_A20_MODEL = "MeetingBar A20";
    private static final String MEETING_BAR_A30_MODEL = "MeetingBar A30";
    private static final String MEETING_EYE_500_MODEL = "MeetingEye 500";
    private static final String MEETING_BOARD_65_MODEL = "MeetingBoard 65";
    private static final String MEETING_BOARD_86_MODEL = "MeetingBoard 86";

    private static final String VR0015_ROOMS_MODEL = "VR0015-ROOMS";
    private static final String VP59_MODEL = "VP59";
    private static final String CTP18_MODEL = "CTP18";
    private static final String VR0023_MODEL = "VR0023";
    private static final String IB65D_MODEL = "IB65D";
    private static final String IB75D_MODEL = "IB75D";
    private static final String IB86D_MODEL = "IB86D";
    private static final String IB98D_MODEL = "IB98D";

    private static final String HIBOARD_T65_C_MODEL = "HiBoard-T65-C";
    private static final String HIBOARD_T86_C_MODEL = "HiBoard-T86-C";
    private static final String MTCN100_MODEL = "MTCN100";
    private static final String MH1000_MODEL = "MH1000";
    private static final String DX510_MODEL = "DX510";
    private static final String DX520_MODEL = "DX520";
    private static final String T631P_MODEL = "T631P";
    private static final String T632P_MODEL = "T632P";
    private static final String T730P_MODEL = "T730P";
    private static final String CP100_MODEL = "CP100";
    /**
     * Read only by isSupportedModel with List.contains, so a model counts only when it equals an
     * entry exactly, case included; VP59 goes into VP59_ONLY_MODELS instead, and CTP18, VR0023 and
     * CP100 are in neither list.
     */
    private static final List<String> SUPPORTED_MODELS = new ArrayList<String>();
    private static final List<String> VP59_ONLY_MODELS = new ArrayList<String>();
    static {
        SUPPORTED_MODELS.add(HI3798_MODEL);
        SUPPORTED_MODELS.add(MEETING_BAR_A10_MODEL);
        SUPPORTED_MODELS.add(MEETING_BAR_A20_MODEL);
        SUPPORTED_MODELS.add(MEETING_BAR_A30_MODEL);
        SUPPORTED_MODELS.add(MEETING_EYE_500_MODEL);
        SUPPORTED_MODELS.add(MEETING_BOARD_65_MODEL);
        SUPPORTED_MODELS.add(MEETING_BOARD_86_MODEL);
        SUPPORTED_MODELS.add(VR0015_ROOMS_MODEL);
        VP59_ONLY_MODELS.add(VP59_MODEL);
        SUPPORTED_MODELS.add(IB65D_MODEL);
        SUPPORTED_MODELS.add(IB75D_MODEL);
        SUPPORTED_MODELS.add(IB86D_MODEL);
        SUPPORTED_MODELS.add(IB98D_MODEL);
        SUPPORTED_MODELS.add(HIBOARD_T65_C_MODEL);
        SUPPORTED_MODELS.add(HIBOARD_T86_C_MODEL);
        SUPPORTED_MODELS.add(MTCN100_MODEL);
        SUPPORTED_MODELS.add(MH1000_MODEL);
        SUPPORTED_MODELS.add(DX510_MODEL);
        SUPPORTED_MODELS.add(DX520_MODEL);
        SUPPORTED_MODELS.add(T730P_MODEL);
        SUPPORTED_MODELS.add(T631P_MODEL);
        SUPPORTED_MODELS.add(T632P_MODEL);
        SUPPORTED_MODELS.add(T632P_MODEL);
    }
    /**
     * Substring match, so a model such as "MeetingBoard 86 Pro" also returns true.
     */
    public static boolean isMeetingBoard65Or86(){
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(MEETING_BOARD_65_MODEL) || model.contains(MEETING_BOARD_86_MODEL);
    }
    /**
     * Substring and case-sensitive: "VP59 Pro" returns true here but false in isInVp59List, and
     * "vp59" returns false in both.
     */
    public static boolean isVp59(){
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(VP59_MODEL) ;
    }
    /**
     * A null or empty Build.MODEL becomes "", which contains none of the non-empty constants and
     * equals none of them, so every model check returns false instead of throwing.
     */
    private static String getModelName() {
        String model = Build.MODEL;
        model= TextUtils.isEmpty(model)?"":model;
        return model;
    }
    /**
     * 是否为确认按键
     */
    public static boolean isConfirmKeyDown(KeyEvent event) {
        // Only the first ACTION_DOWN counts; ACTION_UP events and auto-repeats with a repeat count
        // above 0 return false, so holding the key confirms once.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() > 0) {//表示短时间内多次触发的KeyEvent
                return false;
            }
            String model = getModelName();
            AppLogger.warn("DeviceTools", " getModelName:" + model);
            // Only a model equal to VR0015-ROOMS, in any case, confirms with ENTER; every other
            // model, an empty name included, confirms with DPAD_CENTER, so ENTER on those devices
            // returns false.
            if (VR0015_ROOMS_MODEL.equalsIgnoreCase(model)) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                   return true;
                }
            }else{
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whole-string match ignoring case: "ctp18" returns true, "CTP18-A" returns false.
     */
    public static boolean isCtp18() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.equalsIgnoreCase(CTP18_MODEL);
    }
    /**
     * Accepts only the four arrow keys on their first press; DPAD_CENTER is handled by
     * isConfirmKeyDown, not here.
     */
    public static boolean isDpadKeyDown(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() > 0) {//表示短时间内多次触发的KeyEvent
                return false;
            }
            if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP||event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN||event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT||event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT){
                return true;
            }
        }
        return false;
    }

    /**
     * Substring match, unlike isHi3798Model: a model "Hi3798CV200-X" returns true here and false
     * there.
     */
    public static boolean isHi3798() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return  model.contains("Hi3798CV200");
    }
    /**
     * Same first-press rule as the other key helpers, for KEYCODE_BACK only.
     */
    public static boolean isBackKeyDown(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() > 0) {//表示短时间内多次触发的KeyEvent
                return false;
            }
            if(event.getKeyCode()== KeyEvent.KEYCODE_BACK){
                return true;
            }
        }
        return false;
    }

    /**
     * Exact, case-sensitive lookup in VP59_ONLY_MODELS, so only a model of exactly "VP59" returns
     * true.
     */
    public static boolean isInVp59List() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return  VP59_ONLY_MODELS.contains(model);
    }
    /**
     * Returns true for the four IB models checked by isIbModel plus the two HiBoard models, all by
     * substring.
     */
    public static boolean isIbOrHiBoardModel() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return   model.contains(IB65D_MODEL) || model.contains(IB75D_MODEL)|| model.contains(IB86D_MODEL) || model.contains(IB98D_MODEL)
                || model.contains(HIBOARD_T65_C_MODEL) || model.contains(HIBOARD_T86_C_MODEL);
    }
    /**
     * Substring match on any of MH1000, DX510 or DX520; isMh1000 checks the first of these alone.
     */
    public static boolean isMh1000OrDx() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return   model.contains(MH1000_MODEL) || model.contains(DX510_MODEL) || model.contains(DX520_MODEL);
    }
    public static boolean isMh1000() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return    model.contains(MH1000_MODEL) ;
    }

    /**
     * Whole-string match ignoring case, so a longer model name that only contains MTCN100 returns
     * false.
     */
    public static boolean isMtcn100() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return    MTCN100_MODEL.equalsIgnoreCase(model) ;
    }

    public static boolean isIbModel() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return   model.contains(IB65D_MODEL) || model.contains(IB75D_MODEL)|| model.contains(IB86D_MODEL) || model.contains(IB98D_MODEL);
    }
    /**
     * Substring match, whereas isConfirmKeyDown requires the whole name: "VR0015-ROOMS-2" passes
     * here but still confirms with DPAD_CENTER.
     */
    public static boolean isVr0015Rooms() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return   model.contains(VR0015_ROOMS_MODEL) ;
    }


    public static boolean isHi3798Model() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return HI3798_MODEL.equalsIgnoreCase(model);
    }
    /**
     * Exact, case-sensitive match against SUPPORTED_MODELS, so a model with extra text or
     * different case is not supported even when a substring check such as isMeetingBarA10 accepts
     * it.
     */
    public static boolean isSupportedModel() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return SUPPORTED_MODELS.contains(model);
    }

    /**
     * Substring match on T631P, T632P or T730P; the three single-model methods below test each one
     * alone.
     */
    public static boolean isT63xOrT730() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return   model.contains(T631P_MODEL) || model.contains(T632P_MODEL) || model.contains(T730P_MODEL)  ;
    }
    /**
     * Whole-string match ignoring case.
     */
    public static boolean isVr0023() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.equalsIgnoreCase(VR0023_MODEL);
    }

    /**
     * Substring match; CP100 is not in SUPPORTED_MODELS.
     */
    public static boolean isCp100() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(CP100_MODEL);
    }
    public static boolean isT631P() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(T631P_MODEL);
    }
    public static boolean isT632P() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(T632P_MODEL);
    }
    public static boolean isT730P() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(T730P_MODEL);
    }

    /**
     * Same meeting bar, eye and board models as isMeetingBarOrBoard, plus VP59; that method leaves
     * VP59 out.
     */
    public static boolean isMeetingDevice() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(MEETING_BAR_A10_MODEL) ||  model.contains(MEETING_BAR_A20_MODEL)|| model.contains(MEETING_BAR_A30_MODEL)
                || model.contains(MEETING_EYE_500_MODEL) || model.contains(MEETING_BOARD_65_MODEL) || model.contains(MEETING_BOARD_86_MODEL)
                || model.contains(VP59_MODEL);
    }
    public static boolean isMeetingBarA10(){
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(MEETING_BAR_A10_MODEL) ;
    }

    public static boolean isMeetingBarA20(){
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(MEETING_BAR_A20_MODEL) ;
    }

    public static boolean isMeetingBarA30(){
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(MEETING_BAR_A30_MODEL);
    }
    public static boolean isMeetingBarOrBoard(){
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(MEETING_BAR_A10_MODEL) ||  model.contains(MEETING_BAR_A20_MODEL)|| model.contains(MEETING_BAR_A30_MODEL) ||
                model.contains(MEETING_EYE_500_MODEL) ||
                model.contains(MEETING_BOARD_65_MODEL) ||
                model.contains(MEETING_BOARD_86_MODEL);
    }
    public static boolean isMeetingBoard65() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(MEETING_BOARD_65_MODEL)  ;
    }
    public static boolean isMeetingBoard86() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(MEETING_BOARD_86_MODEL)  ;
    }
    public static boolean isMeetingEye500() {
        String model = getModelName();
        AppLogger.warn("DeviceTools", " getModelName:" + model);
        return model.contains(MEETING_EYE_500_MODEL) ;
    }


}
