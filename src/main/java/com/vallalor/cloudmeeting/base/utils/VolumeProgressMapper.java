/*
 * Maps a stepped system volume onto a 0–100 progress value and keeps the last value in static
 * state. mapVolume reads operateProgress, which keepOperateProgress sets to the user's pick, and
 * writes its own result back. A user choice therefore survives only while it stays inside the band
 * of the current volume step.
 */
package com.vallalor.cloudmeeting.base.utils;

public class VolumeProgressMapper {

    /**
     * -1 means that no value has been kept yet.
     */
    private static int operateProgress = -1;

    public static int getOperateProgress() {
        return operateProgress;
    }

    /**
     * 根据阶梯式的系统音量最大最小值，和当前的音量，计算当前系统音量对应的界面进度值
     */
    public static int mapVolume(SystemAudioUtils.VolumeInfo2 volumeInfo) {
        int min = volumeInfo.minVolume;
        int max = volumeInfo.maxVolume;
        int cur = volumeInfo.currentVolume;

        AppLogger.info("VolumeProgressMapper","volumeInfo:"+volumeInfo.toString());
        // Worked band with min 0, max 15 and cur 5: minPro = 4/15*100 ≈ 26.7 and maxPro = 5/15*100
        // + 0.5 ≈ 33.8, so the default result is 33. A kept value of 30 lies in (26.7, 33.8] and
        // is returned instead. At cur 1 the lower bound clamps to 0.
        int tempLeftPro = cur - 1 - min;
        float minPro = tempLeftPro <= 0?0:(tempLeftPro  * 1.0f / (max - min) * 100);
        float maxPro = (cur - min) * 1.0f / (max - min) * 100+0.5f;
        float[] range = new float[]{minPro, maxPro};

        AppLogger.info("VolumeProgressMapper","range min:"+minPro+" max:"+maxPro+" operateProgress="+operateProgress);

        //mapping
        int result = (int) maxPro;
        if (operateProgress != -1 && operateProgress > range[0] && operateProgress <= range[1]) {
            result = operateProgress;
        }
        operateProgress = result;

        AppLogger.info("VolumeProgressMapper"," mapping: set operateProgress:"+VolumeProgressMapper.operateProgress);
        AppLogger.info("VolumeProgressMapper"," mapping:result:"+result);

        return result;
    }


    /**
     * 需要调用下进度条的确定事件中保存用户选择的操作值
     */
    public static void keepOperateProgress(int v) {
        operateProgress = v;
        AppLogger.info("VolumeProgressMapper"," keepOperateProgress:"+v);
    }


}
