/*
 * Holds string keys for beauty effects. WHITEN, SHARP and SMOOTH are the item names
 * EffectDataStore puts on its default composer nodes. BEAUTY_ANDROID_LITE is the resource name
 * appended to the compose path for those nodes. The remaining keys name face-shaping and
 * facial-detail adjustments, as their inline comments say, and are not referenced in the code
 * here.
 */
package com.vallalor.cloudmeeting.base.datastore.effect;

public class EffectConstants {


    public static final String WHITEN = "whiten";
    public static final String SHARP = "sharp";
    public static final String SMOOTH = "smooth";

    public static final String BEAUTY_4ITEMS = "beauty_4Items";
    public static final String RESHAPE_LITE = "reshape_lite";
    /**
     * Concatenated straight after getComposePath() in EffectDataStore, with no separator added
     * there.
     */
    public static final String BEAUTY_ANDROID_LITE = "beauty_Android_lite";

    /**
     * 特效相关 自定义归一化比例 范例显示用
     */
    public static final String BEF_BEAUTY_SMILES_FOLDS = "BEF_BEAUTY_SMILES_FOLDS";//法令纹
    public static final String BEF_BEAUTY_WHITEN_TEETH = "BEF_BEAUTY_WHITEN_TEETH";//美牙
    public static final String BEF_BEAUTY_REMOVE_POUCH = "BEF_BEAUTY_REMOVE_POUCH";//眼袋
    public static final String BEF_BEAUTY_BRIGHTEN_EYE = "BEF_BEAUTY_BRIGHTEN_EYE";//亮眼

    /**
     * 特效相关 自定义归一化比例 具体使用
     */
    public static final String INTERNAL_DEFORM_FACE="Internal_Deform_Face";//脸型
    public static final String INTERNAL_DEFORM_OVERALL="Internal_Deform_Overall";//整体
    public static final String INTERNAL_DEFORM_NOSE="Internal_Deform_Nose";//鼻翼
    public static final String INTERNAL_DEFORM_FOREHEAD="Internal_Deform_Forehead";//额头
    public static final String INTERNAL_DEFORM_CHIN="Internal_Deform_Chin";//下巴
    public static final String INTERNAL_DEFORM_ZOOM_JAWBONE="Internal_Deform_Zoom_Jawbone";//下颌骨
    public static final String INTERNAL_DEFORM_MOUTH_CORNER="Internal_Deform_MouthCorner";//嘴角
    public static final String INTERNAL_DEFORM_CUT_FACE="Internal_Deform_CutFace";//瘦脸
    public static final String INTERNAL_DEFORM_CHEEKBONE="Internal_Deform_Zoom_Cheekbone";//颧骨

    public static final String INTERNAL_DEFORM_MOV_MOUTH="Internal_Deform_MovMouth";//人中
    /**
     * Its value begins Internal_Eye rather than Internal_Deform like its neighbours, so the
     * constant name does not mirror the value.
     */
    public static final String INTERNAL_DEFORM_SPACING="Internal_Eye_Spacing";//眼距
    public static final String INTERNAL_DEFORM_ROTATE_EYE="Internal_Deform_RotateEye";//眼睛角度
    public static final String INTERNAL_DEFORM_MOV_NOSE="Internal_Deform_MovNose";//鼻子位置
    public static final String INTERNAL_DEFORM_EYE="Internal_Deform_Eye";//眼睛大小
    public static final String INTERNAL_DEFORM_EYE_MOVE="Internal_Deform_Eye_Move";//眼睛位置
    public static final String INTERNAL_DEFORM_ZOOM_MOUTH="Internal_Deform_ZoomMouth";//嘴巴大小
}
