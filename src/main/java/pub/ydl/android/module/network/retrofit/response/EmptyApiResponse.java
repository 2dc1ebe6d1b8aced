package pub.ydl.android.module.network.retrofit.response;

/**
 * 成功但无返回数据
 */
public class EmptyApiResponse<T> extends ApiResponse<T> {
}
