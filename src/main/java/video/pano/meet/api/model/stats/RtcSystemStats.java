package video.pano.meet.api.model.stats;

/**
 * Memory sizes are long so that totals beyond the int range still fit.
 */
public class RtcSystemStats {
    // 总 CPU 使用率
    public int totalCpuUsage;
    // 物理总内存
    public long totalPhysMemory;
    // app 占用内存
    public long workingSetSize;
    // 内存使用率
    public int memoryUsage;
}
