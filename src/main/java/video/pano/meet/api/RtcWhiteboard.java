package video.pano.meet.api;

import java.util.List;

/**
 * Most calls return a QResult. addH5File, addBackgroundImages, createDoc and addDoc return String
 * ids, and their results also arrive through Callback.
 */
public interface RtcWhiteboard {
    /**
     * Each constant has an explicit code starting at 1; use getValue(), not ordinal(). For example
     * PDF has value 5 but ordinal 4.
     */
    enum WBDocType {
        /**
         * 普通文档
         */
        NORMAL(1),
        /**
         * H5文档
         */
        H5(2),
        /**
         * 扩展HTML文档
         */
        EXT_HTML(3),
        /**
         * 外部文档
         */
        EXTERNAL(4),
        /**
         * PDF文档
         */
        PDF(5);

        private final int value;

        WBDocType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 文档转码目标类型
     */
    enum WBDocConvertType {
        /**
         * 转JPG
         */
        JPG(1),
        /**
         * 转PNG
         */
        PNG(2),
        /**
         * 转H5
         */
        H5(3),
        /**
         * 转PDF
         */
        PDF(4);

        /**
         * Codes run 1 to 4 in declaration order, so JPG is 1 while its ordinal is 0.
         */
        private final int value;

        WBDocConvertType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * String fields start empty, not null. type holds a WBDocType code (getValue()), not the enum.
     */
    class WBDocInfo {
        /**
         * 文档标识ID
         */
        public String fileId = "";
        /**
         * 文档名称
         */
        public String name = "";
        /**
         * 文档类型
         *
         * @see WBDocType
         */
        public int type;
        /**
         * 文档唯一ID
         */
        public String docId = "";

        /**
         * 文档创建者
         */
        public long creator;
    }

    /**
     * thumbUrls and urls start null, unlike the string fields, so check them before iterating.
     */
    class WBDocContents {
        /**
         * 文档名称
         */
        public String name = "";

        /**
         * 文档唯一ID（String 类型）
         */
        public String docId = "";

        /**
         * 文档缩略图 URL 的集合
         */
        public List<String> thumbUrls;

        /**
         * 文档页面URL的集合
         */
        public List<String> urls;

        /**
         * 文档类型
         * @see WBDocType#NORMAL
         * @see WBDocType#EXTERNAL
         */
        public WBDocType type = WBDocType.NORMAL;
    }

    /**
     * One width and height apply to every page. They start at 0, and totalPages starts at 1.
     */
    class WBDocExtContents {
        /**
         * 文档名称
         */
        public String name = "";

        /**
         *  文档每一页的高度
         */
        public int height;

        /**
         *  文档每一页的宽度
         */
        public int width;

        /**
         * 文档总页数
         */
        public int totalPages = 1;
    }

    /**
     * 文档转码配置
     */
    class WBDocConvertConfig {
        /**
         * 文档目标转码类型
         * @see WBDocConvertType#JPG
         * @see WBDocConvertType#PNG
         * @see WBDocConvertType#H5
         * @see WBDocConvertType#PDF
         */
        public WBDocConvertType type = WBDocConvertType.JPG;

        /**
         * 是否需要缩略图
         */
        public boolean needThumb = false;

        /**
         * 文档有效期
         * 默认值：-1
         */
        public int lifeType = -1;

        /**
         * 配置相关的数据信息，可为空
         */
        public String meta = "";
    }


    /**
     * thumbUrls starts null, while name and url start empty.
     */
    class WBDocExtHtml {
        /**
         * 文档名称
         */
        public String name = "";

        /**
         *  文档对应的页面地址URL
         */
        public String url = "";

        /**
         * 文档缩略图URL的集合
         */
        public List<String> thumbUrls;
    }

    /**
     * Six events are abstract and must be implemented: onContentUpdated, onPageNumberChanged,
     * onViewScaleChanged, onMessage, onImageStateChanged and onRoleTypeChanged. All others have
     * empty defaults.
     */
    interface Callback {

        /**
         * 用户加入有关文档更新的回调事件
         *
         * @param [in] userId
         *            用户ID
         * @param [in] userName
         *            用户名
         */
        default void onUserJoined(long userId, String userName) {}

        /**
         * 用户离开有关文档更新的回调事件
         *
         * @param [in] userId
         *            用户ID
         */
        default void onUserLeft(long userId) {}

        /**
         * 文档内容更新的回调事件
         */
        void onContentUpdated();

        /**
         * 文档同步回调
         */
        default void onStatusSynced() {}

        /**
         * Gives both the old and the new page number.
         */
        void onPageNumberChanged(int previousPageNumber, int currentPageNumber);

        /**
         * Delivers the thumbnail URLs for one fileId. The createDoc(List) doc names this event.
         */
        default void onDocThumbnailReady(String fileId, List<String> thumbUrls) {}

        /**
         * Reports result, status and progress for one fileId. It goes with createDoc(List)
         * together with onDocThumbnailReady.
         */
        default void onDocTranscodeStatus(Constants.QResult qResult, String fileId, int status, int progress) {}

        /**
         * 页面的绘图事件
         *
         * @param [in] wbDrawEvent
         *            绘制的事件内容
         */
        default void onDrawEvent(WBDrawEvent wbDrawEvent) {}

        /**
         * @brief 撤销的状态变化
         *
         * @param [in] canUndo
         *            是否可撤销
         */
        default void onUndoStatusChanged(boolean canUndo) {}

        /**
         * @brief 重做的状态变化
         *
         * @param [in] canRedo
         *            是否可重做(还原)
         */
        default void onRedoStatusChanged(boolean canRedo) {}

        /**
         * 当Vision共享开始回调
         *
         * @param [in] fromUserId
         *            用户ID
         */
        default void onVisionShareStarted(long fromUserId) {}

        /**
         * 当Vision共享结束回调
         *
         * @param [in] fromUserId
         *            用户ID
         */
        default void onVisionShareStopped(long fromUserId) {}

        /**
         * 当Vision开始后的视图的相对缩放回调
         *
         * @param [in] scale
         *            相对比率
         */
        void onViewScaleChanged(float scale);

        /**
         * 收到来自用户的消息时的回调事件
         *
         * @param [in] fromUserId
         *            用户ID
         * @param [in] message
         *            特定消息体
         */
        void onMessage(long fromUserId,  byte[] message);

        /**
         * 收到来自外部HTML的消息的回调事件
         *
         * @param [in] fileId
         *            文件标识ID
         * @param [in] message
         *            消息体
         */
        default void onExternalHtmlMessageReceived(String fileId,  String message) {}

        /**
         * 图片状态改变的回调事件
         * @see RtcWhiteboard#setBackgroundImage(String)
         * @param [in] imageId
         *            设置时指定的图片URL
         * @param [in] state
         *            图片状态
         */
        void onImageStateChanged(String imageId, Constants.WBImageState state);

        /**
         * 添加H5文件的回调事件
         * @see RtcWhiteboard#addH5File(String, String)
         * @param [in] qResult
         *            错误信息
         * @param [in] fileId
         *            文件标识ID
         */
        default void onAddH5File(Constants.QResult qResult, String fileId) {}


        /**
         * 从文件管理器接收到转码状态回调
         * @see RtcWhiteboard#addBackgroundImages(List)
         * @param [in] qResult
         *            错误信息
         * @param [in] fileId
         *            文件标识ID
         */
        default void onAddBackgroundImages(Constants.QResult qResult, String fileId) {}

        /**
         * 当首次调用  #createDoc  接口去创建文档时，会异步通知创建的文档信息
         * @see RtcWhiteboard#createDoc(String)
         * @param [in] qResult
         *            错误信息
         * @param [in] docInfoStr
         *            文档信息
         */
        default void onCreateDoc(Constants.QResult qResult, String docInfoStr) {}

        /**
         * 当通过调用  #deleteDoc  接口删除文档时，会异步通知删除文档是否成功
         * @see RtcWhiteboard#deleteDoc(String)
         * @param [in] qResult
         *            错误信息
         * @param [in] fileId
         *            文件标识ID
         */
        default void onDeleteDoc(Constants.QResult qResult,  String fileId) {}

        /**
         * 当通过调用  #saveDocToImages  接口保存并转换图片时，会异步通知文档保存到图片的信息
         * @see RtcWhiteboard#saveDocToImages(String, String)
         * @param [in] qResult
         *            错误信息
         * @param [in] fileId
         *            文档保存到的文件标识ID
         * @param [in] savedFilesIds
         *            保存到的文件标识ID的集合
         */
        default void onSaveDoc(Constants.QResult qResult, String fileId, String savedFilesIds) {}

        /**
         * 当通过调用  #snapshot 接口保存图片时，会异步通知文件保存的路径（可能是失败的情况）
         * @see RtcWhiteboard#snapshot(Constants.WBSnapshotMode, String)
         * @param [in] qResult
         *            错误信息
         * @param [in] filePath
         *            保存的文件路径
         */
        default void onSnapshotComplete(Constants.QResult qResult, String filePath) {}

        /**
         * 当通过调用  #switchDoc 接口切换文档时，会异步通知切换是否成功
         * @see RtcWhiteboard#switchDoc(String)
         * @param [in] qResult
         *            错误信息
         * @param [in] docId
         *            所切换到的文件标识ID
         */
        default void onSwitchDoc(Constants.QResult qResult, String docId) {}

        /**
         * 当HTML加载过程的状态改变时的回调事件
         *
         * @param [in] fileId
         *            文件标识ID
         * @param [in] pageId
         *            页标识ID
         * @param [in] state
         *            文档加载的状态
         * @see Constants.WBHtmlState
         */
        default void onHtmlStateChanged(String fileId, String pageId,  Constants.WBHtmlState state) {}

        /**
         * 我的角色类型改变的回调事件
         *
         * @param [in] roleType
         *            当前我的角色类型
         * @see Constants.WBRoleType
         */
        void onRoleTypeChanged(Constants.WBRoleType roleType);
    }

    /**
     * stampId starts empty, resizable starts false and path starts null.
     */
    class WBStamp {
        public String stampId = "";
        public boolean resizable = false;
        public String path;
    }

    /**
     * type stays null until it is assigned.
     */
    class WBDrawEvent {
        public Constants.WBDrawEventType type;
    }

    /**
     * Width and height start at 0 and limited starts false when this is passed to initVision
     * unchanged.
     */
    class WBVisionConfig {
        public int width = 0;
        public int height = 0;
        public boolean limited = false;
    }

    /**
     * Whiteboard events arrive on the Callback passed here.
     */
    Constants.QResult setCallback(Callback callback);

    /**
     * 关闭白板
     */
    Constants.QResult close();

    /**
     * 打开白板
     * @param coursePageView 用于渲染的PanoCoursePageView
     * @see PanoCoursePageView
     */
    Constants.QResult open(PanoCoursePageView coursePageView);

    /**
     * 打开白板；建议使用 open(PanoCoursePageView view)
     * @param rtcWbView 用于渲染的RtcWbView
     */
    @Deprecated
    Constants.QResult open(RtcWbView rtcWbView);

    Constants.QResult leave();

    /**
     * 停止接收白板数据的更新
     */
    Constants.QResult stop();

    /**
     * The current role is reported back through onRoleTypeChanged.
     */
    Constants.QResult setRoleType(Constants.WBRoleType roleType);

    Constants.QResult setFileCachePath(String path);

    String getCurrentWhiteboardId();

    /**
     * 获取图片的缩放比率
     */
    float getCurrentScaleFactor() ;

    /**
     * 设置图片的缩放比率（倍率）
     *
     * @param [in] scaleFactor
     *            当原图未被缩放时,该值为1.0
     */
    Constants.QResult setCurrentScaleFactor(float scaleFactor);

    /**
     * 获取图片的最大缩放比例
     */
    float getCurrentMaxScaleFactor() ;

    /**
     * 获取图片的最小缩放比例
     */
    float getCurrentMinScaleFactor();

    /**
     * There is one getter per view type accepted by open. The RtcWbView getter pairs with the
     * deprecated overload.
     */
    PanoCoursePageView getAttachedCoursePageView();
    RtcWbView getAttachedRtcWbView();

    int getCurrentPageNumber();

    int getTotalNumberOfPages();

    String getCurrentFileId() ;

    Constants.WBToolType getToolType() ;

    Constants.QResult setToolType(Constants.WBToolType toolType);

    /**
     * A color can be given as four float channels or, in the next overload, as one int. The
     * background and fill setters below follow the same pattern.
     */
    Constants.QResult setForegroundColor(float red,
            float green, float blue, float alpha);

    Constants.QResult setForegroundColor(int color);

    Constants.QResult setBackgroundColor(float red,
            float green, float blue, float alpha);

    Constants.QResult setBackgroundColor(int color);

    Constants.QResult setFillColor(float red, float green,
            float blue, float alpha);

    Constants.QResult setFillColor(int color);

    Constants.QResult setFillType(Constants.WBFillType fillType);

    Constants.QResult setFontSize(int fontSize);

    /**
     * 设置字体风格
     */
    Constants.QResult setFontStyle(Constants.WBFontStyle fontStyle);

    /**
     * 设置背景图片拉伸属性
     * @param scalingMode 背景图片拉伸风格
     * @see Constants.WBImageScalingMode
     */
    Constants.QResult setBackgroundImageScalingMode(Constants.WBImageScalingMode scalingMode);

    /**
     * 设置线的宽度
     */
    Constants.QResult setLineWidth(int lineWidth);

    /**
     * 设置印章
     * @param stampId
     *            印章的唯一标识
     */
    Constants.QResult setStamp(String stampId) ;

    /**
     * WBStamp.stampId is the identifier that setStamp takes.
     */
    Constants.QResult addStamp(WBStamp wbStamp);

    /**
     * Media files are added by URL string.
     */
    Constants.QResult addImageFile(String imageUrl);

    Constants.QResult addAudioFile(String audioUrl);

    Constants.QResult addVideoFile(String videoUrl);

    /**
     * 添加H5文件
     *
     * @param [in] url
     *            H5文件的路径
     * @param [in] description
     *            H5文档描述
     */
    String addH5File(String url, String description) ;

    /**
     * 通过URL或本地路径列表添加背景图片
     *
     * @see #getCurrentPageNumber()
     * @param [in] imagePaths
     *            列表中可以包含远程URL或本地路径
     */
    String addBackgroundImages(List<String> imagePaths);

    /**
     * 将背景图像设置为当前页面
     * @see #addBackgroundImages(List)
     * @param [in] imagePath
     *            该URL或路径应与上一步骤中的相同
     */
    Constants.QResult setBackgroundImage(String imagePath);

    /**
     * Same as setBackgroundImage(String), but with an explicit page number instead of the current
     * page. Image state is reported through onImageStateChanged.
     */
    Constants.QResult setBackgroundImage(String imagePath, int pageNumber);

    /**
     * @brief 撤销上一步操作
     */
    Constants.QResult undo() ;

    /**
     * @brief 重做恢复上一步或多步的操作（仅画笔和选择工具）
     */
    Constants.QResult redo() ;

    /**
     * The boolean decides whether background images are cleared too. clearUserContents narrows
     * this to one userId. clearDocContents narrows it to one fileId and has no background flag.
     */
    Constants.QResult clearContents(boolean containingBackgroundImages, Constants.WBClearType clearType);

    Constants.QResult clearUserContents(long userId,
            boolean containingBackgroundImages, Constants.WBClearType clearType);

    Constants.QResult clearDocContents(String fileId, Constants.WBClearType clearType);

    /**
     * 设置画布页数
     *
     * @param [in] page
     *            要切换到的页码
     */
    Constants.QResult gotoPage(int page) ;


    /**
     * 指向下一页
     */
    Constants.QResult nextPage() ;

    /**
     * 指向上一页
     */
    Constants.QResult prevPage() ;

    /**
     * 移动下一个动画步骤
     */
    Constants.QResult nextStep() ;

    /**
     * 移动上一个动画步骤
     */
    Constants.QResult prevStep() ;

    /**
     * 根据页码在当前文件中增加一页
     *
     * @param [in] pageNumber
     *            插入页的指定索引，必须在0和一个页面的页面之间 文件的页数
     * @param [in] isMove
     *            是否要跳转到新插入的页面
     */
    Constants.QResult insertPage(int pageNumber,  boolean isMove);

    /**
     * 在当前文件的末尾添加一页
     *
     * @param [in] isMove
     *            是否要跳转到新增加的页面
     */
    Constants.QResult addPage(boolean isMove);

    /**
     * 移除指定页面
     */
    Constants.QResult removePage(int pageNum);

    /**
     * An overload of removePage(int) with a keepContent flag.
     */
    Constants.QResult removePage(int pageNum, boolean keepContent);

    Constants.QResult  enableScaleMove(boolean isMarginHidden);

    Constants.QResult  enableUIResponse(boolean isResponding);

    Constants.QResult  enableCursorPosSync(boolean cursorPosSync);

    Constants.QResult  enableShowRemoteCursor(boolean isShowRemoteCursor);

    Constants.QResult  enableShowDraws(boolean showDraws);

    Constants.QResult enableAutoSelected(boolean enableAutoSelected);

    /**
     * In the returned WBDocInfo, type is a WBDocType code, not the enum.
     */
    WBDocInfo getFileInfo(String fileId) ;

    /**
     * 获取创建而且可以编辑的文件数组
     *
     * @return 文件的集合
     */
    List<String> enumerateFiles();

    /**
     * 创建新文档并切换至该文档，非扩展文档时处理完成信息会在 onCreateDoc 返回
     * @param fileId 文档路径
     * @return 成功创建的文件路径对应的文件ID
     */
    String createDoc(String fileId);

    /**
     * 创建新文档并切换至该文档
     * @param fileId 文档路径
     * @param config 文档转码配置
     * @return 成功创建的文件路径对应的文件ID
     */
    String createDoc(String fileId, WBDocConvertConfig config);

    /**
     * 批量创建新文档并切换至该文档；文档处理完成后会返回 onDocTranscodeStatus, onDocThumbnailReady
     * @param fileIds 文档文件路径ID
     * @return 成功创建的文件路径对应的文件ID
     */
    String createDoc(List<String> fileIds);

    /**
     * 添加文档支持外部网页和图片
     * @param userFileConvertResult 文档信息
     * @return 文档ID
     */
    String addDoc(WBDocContents userFileConvertResult);

    /**
     * 添加文档支持外部网页
     * @param extHtml 文档信息
     * @return 插入的文档ID
     */
    String addDoc(WBDocExtHtml extHtml);

    /**
     * 添加文档支持外部网页,需要对文档切片
     * @param sliceConfig 文档信息
     * @return 插入文档ID
     */
    String addDoc(WBDocExtContents sliceConfig);

    /**
     * 保存文档到图片
     * @param fileId 文件名字
     * @param wbRect 位置
     * @return 文档是否保存成功
     */
    Constants.QResult saveDocToImages(String fileId, String wbRect);


    /**
     * 删除文档
     * @param fileId 文件名字
     * @return 文档是否删除成功
     */
    Constants.QResult deleteDoc(String fileId);

    /**
     * 切换文档
     * @param fileId 文件名字
     * @return 文档是否切换成功
     */
    Constants.QResult switchDoc(String fileId);

    /**
     * broadcastMessage has no target, while sendMessage targets one userId. Incoming messages
     * arrive in onMessage with the sender id.
     */
    Constants.QResult broadcastMessage(byte[] message);

    Constants.QResult sendMessage(long userId, byte[] message);

    /**
     * The incoming counterpart is onExternalHtmlMessageReceived.
     */
    Constants.QResult sendMessageToExternalHtml(String fileId, String message);

    /**
     * Completion, including failure, is reported through onSnapshotComplete.
     */
    Constants.QResult snapshot(Constants.WBSnapshotMode wbSnapshotMode, String macroPath);

    /**
     * Share start and stop by any user are reported through onVisionShareStarted and
     * onVisionShareStopped with fromUserId.
     */
    Constants.QResult startShareVision();

    Constants.QResult stopShareVision() ;

    Constants.QResult startFollowVision() ;

    Constants.QResult stopFollowVision() ;

    Constants.QResult syncVision() ;

    Constants.QResult resetVision() ;

    Constants.QResult initVision(WBVisionConfig wbVisionConfig);

    /**
     * 导出文件到指定路径
     * @param odtFilePath 文件名字
     * @return 文件是否成功
     */
    Constants.QResult exportTo(String odtFilePath);

    /**
     * 从指定路径导入文件
     * @param odtFilePath 文件名字
     * @return 文件是否成功
     */
    Constants.QResult importFrom(String odtFilePath);
}
