/*
 * Holds the relative request paths the app uses as public static final String constants, grouped
 * by feature under banner comments. There are no methods and no state, so callers read the fields
 * directly. Every path starts with a slash, and all but url_mobile_person_api end in .do, .action
 * or .ch; that one ends in a slash and reads as a prefix. Segments in braces, such as {cityid},
 * are placeholders that the caller must fill, since nothing here substitutes them. Some routes
 * appear under more than one name or at more than one API version.
 */
package com.belvalin.ybtproduct.global;

/**
 * Every field is a static final String set to a literal, so Java treats each one as a compile-time
 * constant and copies the value into any class that reads it. After editing a path, recompile
 * every user of the field or it keeps the old text. No constructor is declared, so the class has
 * the implicit public no-argument one, although there is nothing to instance.
 */
public class Urls {

    /**
     * 短信发送
     */
    public final static String url_sms_send = "/smsPush/v1.0/smsCodePush.action";
    /**
     * 短信验证
     */
    public final static String url_sms_code_varify = "/smsPush/v1.0/smsCodeVarify.action";
    /**
     * 获取应用更新信息
     */
    public final static String url_checkupdate = "/app/{appId}/{versionCode}/checkupdate.action";

    /**
     * 获取省份列表
     */
    public final static String url_city_list = "/city/list.ch";
    /**
     * 获取区域列表
     */
    public final static String url_city_list_area = "/city/v1.0/list/{cityid}.ch";
    /**
     * 获取省份及个人社保卡信息
     */
    public static final String url_city_si_by_psn = "/chs/v1.0/getCity/{personId}.do";

    /**
     * 城市切换获取token
     */
    public static final String url_city_switch_token = "/jiangsu/v1.0/token/bind/{areaCode}.do";

    /**
     * 支付宝支付
     */
    public final static String url_payonline_jnali_params = "/jnbank/alipay/v1.0/pay.do";
    /**
     * 微信支付
     */
    public final static String url_payonline_jnwx_params = "/jnbank/wechat/v1.0/pay.do";
    /**
     * 支付结果验证
     */
    public final static String url_payonline_verify_jn = "/jnbank/queryPayResult/{orderId}.do";

    // ================================= 用户 ==================================================

    /**
     * 个人服务接口路径前缀
     */
    public static final String url_mobile_person_api = "/person/mobile/ehrss-si-person/api/";

    /**
     * 门诊参保申请
     */
    public final static String url_designated_apply = "/person/v1.2/updateMzPubInfo/{personid}/{hosnum}.do";
    /**
     * 查询门诊参保申请信息
     */
    public final static String url_designated_info = "/person/v1.2/queryMzPubApplyInfo/{personid}.do";
    /**
     * 获取区域列表
     */
    public final static String url_designated_area = "/city/v1.0/list/{cityid}.ch";
    /**
     * 获取机构列表
     */
    public final static String url_designated_org_list = "/mzpubhos/getList/{hosarea}/{signtype}.do";

    // ---------------- 我的缴费公用部分

    /**
     * 灵活就业
     */
    public final static String url_flexible_query = "/person/v1.3/lhjy/{datetype}/{startdate}/{enddate}/{personid}/{pageno}.do";

    /**
     * 灵活就业统计
     */
    public final static String url_flexible_total = "/person/v1.3/lhjy/total/{personid}.do";

    /**
     * 缴费查询
     */
    public final static String url_paycost_query = "/person/v1.2/jf/{datetype}/{startdate}/{enddate}/{personid}/{pageno}.do";

    /**
     * Takes the same five placeholders, in the same order, as url_paycost_query above,
     * url_flexible_query and url_expenses_query: datetype, startdate, enddate, personid, pageno.
     * Only the segment after /person/v1.2/ differs, so code that builds one of these can build the
     * others the same way. Swapping the order of the values shifts every later segment.
     */
    public final static String url_receipts_query = "/person/v1.2/hr/{datetype}/{startdate}/{enddate}/{personid}/{pageno}.do";

    /**
     * 地市账号获取医保信息
     */
    public static final String url_store_payonline_get_medicare_msg = "/wallet/v1.3.2/getmedicaremsg.do";

    /**
     * 地市账号线上支付
     */
    public static final String url_store_payonline_pay = "/wallet/v1.3.2/medicarepayment.do";

    /**
     * 地市账号已登陆获取医保机构列表
     */
    public static final String url_store_get_org_list = "/insu/{cityid}/fetch.action";

    /**
     * 地市账号已登陆id获取机构
     */
    public static final String url_store_payonline_sitype_fetch_id = "/insu/v1.3.2/get/{orgcode}.action";

    // ================================ 首页轮播图片==========================================
    /**
     * 轮播广告图片
     */
    public static final String url_ad_imagelist = "/splashscreen/getList/{cityid}.action";

    // ================================ 首页 ==========================================
    /**
     * 主页数据
     */
    public final static String url_home_data = "/page/v1.0/home/{cityid}.do";

    /**
     * 主页数据(未登陆)
     */
    public static final String url_home_data_without_login = "/page/v1.0/home/{cityid}.action";
    /**
     * 获取个人社保缴费统计
     */
    public final static String url_home_get_epay_slider_data = "/person/v1.4/accountinfo/{personid}/{cityid}.do";

    /**
     * 获取首页的入口按钮
     */
    public final static String url_home_get_all_entry = "/homebutton/v1.0/list/{cityId}.action";

    /**
     * 获取默认入口按钮
     */
    public final static String url_home_get_def_entry = "/homebutton/v1.0/def/{cityId}.action";
    /**
     * 获取自定义入口按钮
     */
    public final static String url_home_get_diy_entry = "/homebutton/v1.0/custom/{cityId}.do";
    /**
     * 设置自定义入口按钮
     */
    public final static String url_home_set_diy_entry = "/homebutton/v1.0/put/{cityId}.do";

    /**
     * 获取主题配置
     */
    public final static String url_theme_config = "/homebutton/v1.0/memorialized.action";

    /**
     * 获取首页轮播图
     */
    public final static String url_main_banner = "/banner/v1.0/list/{cityid}.action";
    /**
     * 获取首页通知
     */
    public final static String url_home_get_notice = "/notice/v1.0/getNormalNotice.action";
    /**
     * 获取地市功能的开启情况
     */
    public final static String url_home_get_func_enable = "/city/v1.1/getmedicineservice/{cityid}.ch";
    /**
     * 获取语音唤醒可支持的功能
     */
    public final static String url_home_get_wakeup_funcs = "/intelligentCustomer/v1.0/voice/getSuitableMenus.action";

    /**
     * 轮询待支付的门诊缴费单
     */
    public final static String url_home_order_clinic_list = "/balanceinfo/v1.0/getPageList/{pageno}.do";

    /**
     * 轮询待支付的扫码订单
     */
    public final static String url_home_order_scan_list = "/scan/medicine/v1.0/getPageList/{pageno}.do";
    // ================================ 登录注册 ==========================================
    public final static String url_account_sms_by_idcard = "/login/v1.3/sendSmsByIdNumber.action";
    /**
     * Requests a code by mobile number under /login/v1.2/. The next field names the same
     * sendSmsByMobile action under /login/v1.3/. Which field a caller picks decides which server
     * version answers, so the two are not interchangeable.
     */
    public final static String url_account_sms_by_phone = "/login/v1.2/sendSmsByMobile.action";
    /**
     * Same action as url_account_sms_by_phone but at v1.3, the version the ID-number variant above
     * also uses. It is kept as a separate field for the phone-change flow, and it has no
     * placeholders, so all its input goes outside the path.
     */
    public final static String url_account_sms_mod_phone = "/login/v1.3/sendSmsByMobile.action";
    /**
     * Registration places the verification code first and the device id second. Both are path
     * segments, so filling them in the wrong order sends the device id where the code belongs. It
     * ends in .action, as the other pre-login paths in this group do.
     */
    public final static String url_account_regist_device = "/login/v1.2/registUser/{verfCode}/{deviceId}.action";
    /**
     * Unlike its neighbours, this has no resource segment after the version: the whole path is
     * /login/v1.1.action. Credentials therefore cannot travel in the path and must be sent some
     * other way.
     */
    public final static String url_account_login_device = "/login/v1.1.action";
    /**
     * Takes the user's identity and the verification code as two path segments, in that order.
     */
    public final static String url_account_pwd_lost = "/login/v1.1/findPassword/{userIdentity}/{verfCode}.action";
    /**
     * The face-comparison password reset lives under /face/v2.0 rather than /login and has no
     * placeholders, so none of its input is carried in the path.
     */
    public final static String url_account_pwd_lost_face = "/face/v2.0/photo/compareAndResetPass.action";
    /**
     * This, the name change, account cancellation and phone change below all sit under /login/v1.0
     * and end in .do. None has a placeholder.
     */
    public final static String url_account_pwd_change = "/login/v1.0/changePassword.do";
    public final static String url_account_name_change = "/login/v1.0/changePersonName.do";
    public final static String url_account_close_acc = "/login/v1.0/accountCancellation.do";
    public final static String url_account_phone_change = "/login/v1.0/changePhone.do";
    /**
     * Looks up a name by ID number, passed as a single {idNumber} segment; the path ends in
     * .action.
     */
    public final static String url_account_find_name = "/login/v2.0/findName/{idNumber}.action";
    /**
     * Token refresh is a v1.2 .action path with no placeholders, the same version as the device
     * registration path above.
     */
    public final static String url_account_relogin_device = "/login/v1.2/refreshToken.action";
    /**
     * Face login is a separate route at /login/v2.1/login.action, distinct from the device login
     * path that ends directly in v1.1.action.
     */
    public final static String url_account_login_face = "/login/v2.1/login.action";
    /**
     * The QQ path carries no placeholder, while the WeChat path on the next line embeds a {code}
     * segment. The two third-party logins are therefore built differently.
     */
    public final static String url_account_login_qq = "/thirdLogin/qq/login.action";
    /**
     * Needs {code} filled before use; the rest of the path is fixed under /thirdLogin/wx/login/.
     */
    public final static String url_account_login_weixin = "/thirdLogin/wx/login/{code}.action";

    //手势
    public final static String url_gesture_setup = "/login/v1.1/device/{deviceId}/{patternPwd}.do";
    /**
     * The order here is patternPwd then deviceId, the reverse of url_gesture_setup above, where
     * deviceId comes first. Each path has to be filled in its own order, or the two values land in
     * each other's slots.
     */
    public final static String url_gesture_verify_pattern = "/login/v1.1/device/patternPwd/{patternPwd}/{deviceId}.do";
    /**
     * Shares the /login/v1.1/device/ prefix with the setup path but has one segment, {password},
     * where the setup path has two. The segment count is the only difference between the two
     * templates.
     */
    public final static String url_gesture_verify_pwd = "/login/v1.1/device/{password}.do";
    /**
     * The only gesture path ending in .action. It takes username, patternPwd and deviceId, in that
     * order.
     */
    public final static String url_gesture_login = "/login/v1.1/device/{username}/{patternPwd}/{deviceId}.action";

    // ========================= 用户资料 =======================
    /**
     * 修改昵称
     */
    public final static String url_ucoms_modify_nickname = "/ohwyaa/v1.0/update.do";
    /**
     * 获取消息数量
     */
    public final static String url_ucoms_msg_count = "/ohwyaa/v1.0/amount.do";
    /**
     * 获取token
     */
    public final static String url_ucoms_snap_token = "/ohwyaa/v1.0/gettoken.do";
    /**
     * 获取用户资料
     */
    public final static String url_ucoms_userinfo_fetch = "/ohwyaa/v1.0/get.do";
    /**
     * 更新用户资料的单个字段
     */
    public final static String url_ucoms_userinfo_update = "/ohwyaa/v1.0/update/{field}/{value}.do";
    /**
     * 上传用户头像
     */
    public final static String url_ucoms_userphoto_upload = "/ohwyaa/v1.0/photo/upload.do";

    // ========================= 意见反馈 =======================
    public final static String url_feedback_login = "/feeback/v1.1/add.do";
    /**
     * Same add route under /feeback/v1.1/ as url_feedback_login, spelled as it stands, but ending
     * in .ch instead of .do. The suffix is the only thing that tells the logged-in and logged-out
     * feedback paths apart.
     */
    public final static String url_feedback_logout = "/feeback/v1.1/add.ch";

    // ========================= 上传二维码数据 =======================
    public final static String url_ytj_login = "/onlinecard/v1.0/uploadQrData.do";

    // =========================== 入院预存 ===============================
    /**
     * 获取住院患者信息
     */
    public final static String url_inhos_patient_info = "/inPrePay/v1.1/queryInHosPatient/{hosid}/{personid}.do";
    /**
     * 获取患者费用明细
     */
    public final static String url_inhos_cost_detail = "/inPrePay/v1.0/queryInHosDetail.do";
    /**
     * 获取患者预缴金历史
     */
    public final static String url_inhos_pay_history = "/inPrePay/v1.0/{hosid}/{inHosNo}/queryInPrePayList.do";
    /**
     * 获取患者检查报告结果
     */
    public final static String url_report_examine = "/inPrePay/v1.0/getExamineResult/{hosId}/{reportId}.do";
    /**
     * 获取患者检查报告图片
     */
    public final static String url_examine_pic = "/inPrePay/v1.0/getChectPic/{hosId}/{reportId}.do";
    /**
     * 提交预存订单
     */
    public final static String url_inhos_submit_order = "/inPrePay/v1.0/add.do";


    // ============================ 门诊缴费 ===================================== //
    /**
     * 获取缴费单列表
     */
    public final static String url_paycost_clinic_list = "/balanceinfo/v1.1/list/{personid}/{hosid}.do";
    /**
     * 获取缴费单明细
     */
    public final static String url_paycost_clinic_detail = "/balanceinfo/v1.0/getDetailList/{balanceid}.do";
    /**
     * 获取缴费单信息
     */
    public final static String url_paycost_clinic_info = "/balanceinfo/v1.0/get/{id}.do";
    /**
     * 缴费单支付成功
     */
    public final static String url_paycost_clinic_pay = "/balanceinfo/v1.2/add/{personid}/{hosid}.do";
    /**
     * 第三方支付缴费确认
     */

    public final static String url_paycost_third_success = "/balanceinfo/v1.2/updatePaymentStatus/{id}.do";
    /**
     * 扫码订单支付成功
     */

    public final static String url_qrcode_third_success = "/scan/v1.2/updatePaymentStatus/{id}.do";


    // ============================ 门诊缴费扫描缴费 ===================================== //
    /**
     * 扫描缴费获取门诊缴费单明细 未登录
     */
    public final static String url_paycost_scan_clinic = "/balanceinfo/v1.0/list/{siType}/{hosId}/{feeId}.do";



    // ================================ 订单 ============================================
    /**
     * 获取类型统计
     */

    public final static String url_fetchordercount = "/trade/orders/v1.3.2/count.do";
    /**
     * 获取首页订单统计
     */
    public final static String url_fetchmytotalcount = "/trade/orders/v1.3.2/homecount.do";
    /**
     * 获取列表
     */
    public final static String url_fetchorderlist = "/trade/orders/v1.3.2/list/{ordertype}/{orderstatus}/{pageno}.do";
    /**
     * 获取详情
     */
    public final static String url_order_query = "/receipt/v1.0/get/{id}.do";
    /**
     * 再次购买
     */
    public final static String url_order_buynormal = "/trade/orders/v1.3.2/purchaseagain/{orderid}.do";
    /**
     * 药品购买
     */
    public final static String url_order_buychronic = "/api/mb/buyagain/{orderid}.do";
    /**
     * 取消订单
     */
    public final static String url_order_cancel = "/trade/orders/v1.3.2/{orderid}/cancel.do";

    // ============================ 扫码 ======================================== //
    public final static String url_qrcode_get = "/qrcode/v1.0/get.do";

    // ============================ 扫码购药支付 ======================================== //
    /**
     * 获取扫码订单详情
     */
    public final static String url_qrcode_info = "/scan/medicine/v1.0/get/{id}.do";
    /**
     * 获取订单绑定会员卡方式
     */
    public final static String url_qrcode_bind_member = "/scan/medicine/v1.2/setMgwCardId/{orderId}/{personid}/{paymentMethod}.do";
    /**
     * 获取该门店支付方式
     */
    public final static String url_qrcode_pay_method = "/store/v1.0/getPaymentStatus/{code}.do";

    // ============================ 权益 ===================================== //
    /**
     * 获取权益单列表
     */
    public final static String url_rights_list = "/interests/1.0/list/{pageno}.do";
    /**
     * 查看权益书
     */
    public final static String url_rights_view = "/interests/1.0/pdf/{code}.do";
    /**
     * 获取在职人员待遇信息
     */
    public final static String url_rights_get_onjob = "/interests/work/produce/{personId}.do";

    /**
     * 获取退休人员待遇信息
     */
    public final static String url_rights_get_retire = "/interests/retirement/produce/{personId}/{datetype}/{start}/{end}.do";

    /**
     * 获取消费待遇信息
     */
    public final static String url_rights_get_consume = "/interests/consume/produce/{datetype}/{personId}/{start}/{end}.do";

    /**
     * 领取在职人员待遇信息
     */
    public final static String url_rights_query_onjob = "/interests/work/{personId}.do";

    /**
     * 领取退休人员待遇信息
     */
    public final static String url_rights_query_retire = "/interests/retirement/{personId}/{datetype}/{start}/{end}.do";

    /**
     * 领取消费待遇信息
     */
    public final static String url_rights_query_consume = "/interests/consume/{datetype}/{personId}/{start}/{end}.do";


    // ============================ 地市 ===================================== //
    /**
     * 获取医保机构列表
     */
    public final static String url_insu_cityid_fetch = "/sitype/v1.0/list/{cityid}.action";
    /**
     * Same list resource as url_insu_cityid_fetch but at /sitype/v2.0. It adds an {own} segment
     * after {cityid}, so callers moving from the v1.0 path must supply one more value.
     */
    public final static String url_insu_cityid_fetch_2 = "/sitype/v2.0/list/{cityid}/{own}.action";
    /**
     * 获取医保机构id
     */
    public final static String url_insu_sitype_fetch_id = "/sitype/v1.1/get/{orgid}.action";
    /**
     * Has the same route as url_insu_sitype_fetch_id above, /sitype/v1.1/get/ plus one segment
     * plus .action, and differs only in the placeholder's name: {orgcode} here, {orgid} there. If
     * a caller fills placeholders by name, it must use orgcode with this field.
     */
    public final static String url_payonline_sitype_fetch_id = "/sitype/v1.1/get/{orgcode}.action";
    /**
     * Fetches under the same /sitype/v1.1/ prefix but by code through a separate getByCode
     * segment, while the two fields above use plain get.
     */
    public final static String url_insu_sitype_fetch_code = "/sitype/v1.1/getByCode/{orgcode}.action";

    // ============================ 社保 ===================================== //
    /**
     * 获取人员参保医院类型（乡镇、市三乙）
     */
    public final static String url_ecard_local_issitype = "/bindecard/v1.0/isSiType.action";
    /**
     * 设置默认的医保账号
     */
    public final static String url_setdefinsurance = "/bindcard/v1.0/setDefault/{personid}.do";
    /**
     * 获取单个医保账号资料
     */
    public final static String url_getinsurance = "/bindcard/v1.0/getById/{personid}.do";
    /**
     * 获取医保账号资料
     */
    public final static String url_insurancelist = "/bindcard/v1.0/list.do";
    /**
     * 删除医保账号资料
     */
    public final static String url_insurance_delete = "/bindcard/v1.0/delete/{personid}.do";
    /**
     * 添加医保
     */
    public final static String url_insurance_add = "/bindcard/v1.0/add.do";
    /**
     * 医保修改资料
     */
    public final static String url_insurance_update = "/bindcard/v1.0/update.do";
    /**
     * 社保数量
     */
    public final static String url_insurance_max_num = "/bindcard/v1.0/enableBindNum.action";
    /**
     * 居民认证
     */
    public final static String url_insurance_auth = "/bindcard/v1.0/auth.do";

    /**
     * 选择银行卡签约后，卡的状态
     */
    public final static String url_insurance_auth_status = "/bindcard/v1.0/getAuthPerson/{idCardNo}.do";
    /**
     * 人员签约状态查询（是否已经签约社保，社保状态）
     */
    public final static String url_insurance_sitype_status = "/bindcard/v1.0/getSiStatus/{name}/{idCardNo}.do";
    // -------------- 发送短信
    /**
     * 根据社保卡信息获取验证码
     */
    public final static String url_insurance_sms = "/sicard/sendsmsvericode/{phonenumber}.do";
    // -------------- 附加信息
    /**
     * 获取资料信息
     */
    public final static String url_insurance_info_fetch = "/sicard/getsicardmsg.do";
    /**
     * Upload takes no placeholder; the matching download on the next line takes a {linkid}
     * segment.
     */
    public final static String url_insurance_pic_upload = "/sicard/image/upload.do";
    /**
     * Retrieves an image by {linkid}; this is the only /sicard/image path that needs a value
     * filled in.
     */
    public final static String url_insurance_pic_download = "/sicard/image/download/{linkid}.do";
    /**
     * The three face-comparison paths here differ only by suffix or version: v2.0 .do, v2.0
     * .action and v2.1 .action. Choosing one selects the server route, so the fields must not be
     * swapped for each other.
     */
    public final static String url_insurance_get_face_token = "/face/v2.0/photo/compare.do";
    /**
     * Same /face/v2.0/photo/compare route as the field above, ending in .action instead of .do.
     */
    public final static String url_insurance_get_face_token_logout = "/face/v2.0/photo/compare.action";
    /**
     * Moves to /face/v2.1 with the .action suffix; it has no placeholders, like the two comparison
     * paths before it.
     */
    public final static String url_insurance_get_face_token_logout_userpwd = "/face/v2.1/photo/compare.action";
    /**
     * Result lookup is at /face/v3.0 and takes a {reqId} segment, so the result is fetched by that
     * id rather than by person.
     */
    public final static String url_insurance_get_face_result = "/face/v3.0/photo/compare/result/{reqId}.action";
    /**
     * Takes personId, faceToken and payPassword, in that order, as path segments.
     */
    public final static String url_insurance_auth_by_face = "/face/v1.0/updateAuthFlag/{personId}/{faceToken}/{payPassword}.do";
    /**
     * The _own variant is the previous path without the {payPassword} segment. The same pattern
     * holds for url_ecard_sign_u16_own and url_ecard_sign_ecard_own further down.
     */
    public final static String url_insurance_auth_by_face_own = "/face/v1.0/updateAuthFlag/{personId}/{faceToken}.do";
    /**
     * Extends url_insurance_auth_by_face with a fourth segment, {siCardNo}, after {payPassword}.
     */
    public final static String url_insurance_auth_by_face2 = "/face/v1.0/updateAuthFlag/{personId}/{faceToken}/{payPassword}/{siCardNo}.do";
    /**
     * Bank-based authentication lives under /cup/daifu/v1.0 and takes phone, accountNo and sms, in
     * that order.
     */
    public final static String url_insurance_auth_by_bank = "/cup/daifu/v1.0/realAuth/{phone}/{accountNo}/{sms}.do";
    /**
     * The authNo16 action here sits under /face/v1.0 and takes personId, passOffLine, payPassword
     * and type. The similarly named url_ecard_sign_u16 uses /bindecard/v3.0 with {code} in the
     * second slot instead.
     */
    public final static String url_insurance_auth_by_offcode = "/face/v1.0/authNo16/{personId}/{passOffLine}/{payPassword}/{type}.do";

    // -------------- 更改支付密码
    /**
     * 验证支付密码
     */
    public final static String url_insurance_verify_pwd = "/bindcard/v2.0/validatePayPassword/{payPass}.do";
    /**
     * 更新医保支付密码
     */
    public final static String url_insurance_pwd_change = "/bindcard/v2.0/updatePass/{personId}/{oldPass}/{payPassword}.do";
    /**
     * 重置用户的支付密码
     */
    public final static String url_insurance_pwd_reset = "/bindcard/v2.0/resetPass/{personId}/{faceToken}/{payPassword}.do";

    // ------------------------ 查询本地卡信息和非本地卡信息
    public final static String url_insurance_sicard_list = "/bindcard/v2.0/getPersonCardList/{idCardNo}/{name}.do";
    /**
     * Same idCardNo and name parameters, in the same order, as url_insurance_sicard_list. It moves
     * to /bindcard/v3.0 and uses the action queryPersonCardList in place of getPersonCardList.
     */
    public final static String url_insurance_sicard_list_3 = "/bindcard/v3.0/queryPersonCardList/{idCardNo}/{name}.do";


    // ============================ 企业 ==================================== //
    /**
     * 企业授权
     */
    public final static String url_ent_auth = "/company/v1.0/loginauth.do";
    /**
     * 发送企业校验短信
     */
    public final static String url_ent_check_sendsms = "/company/v1.0/sendSmsVeriCode.do";
    /**
     * 根据单位编码获取单位名称
     */
    public final static String url_ent_code_to_name = "/company/v1.0/companyinfo/{companycode}/{sitype}.do";
    /**
     * 删除企业授权
     */
    public final static String url_ent_delauth = "/company/v1.0/deleteauth/{id}.do";
    /**
     * 企业列表
     */
    public final static String url_ent_list = "/company/v1.0/list.do";
    /**
     * 查询企业申报
     */
    public final static String url_ent_query_apply = "/company/v1.0/apply/{companycode}/{operatorid}/{sitype}.do";
    /**
     * 查询企业欠费
     */
    public final static String url_ent_query_bill = "/company/v1.0/arrearage/{companycode}/{operatorid}/{sitype}.do";
    /**
     * 查询企业核定
     */
    public final static String url_ent_query_check = "/company/v1.0/check/{companycode}/{operatorid}/{sitype}.do";
    /**
     * 查询企业基本信息
     */
    public final static String url_ent_query_info = "/company/v1.0/basicinfo/{companycode}/{operatorid}/{sitype}.do";
    /**
     * 企业提醒
     */
    public final static String url_ent_remind = "/company/v1.0/remind.do";


    // ============================ 医疗机构 ==================================== //
    /**
     * 获取医院列表
     */
    public final static String url_hospital_list = "/hospital/v1.0/list/{cityid}/{order}/{pageno}.action";
    /**
     * 获取最近预约医院列表
     */
    public final static String url_hospital_recent_list = "/hospital/v1.1/getRegedListByOpenType/{openType}/{patientid}.do";
    /**
     * 获取医院特色科室
     */
    public final static String url_hospital_special = "/hospital/v1.0/get/specialdept/{hosid}.action";
    /**
     * 获取医院协议
     */
    public final static String url_hospital_agreement = "/setting/v1.0/getprotocol/{hosid}.action";
    /**
     * 获取院简介
     */
    public final static String url_hospital_description = "/hospital/v1.0/get/introduction/{hosid}.action";
    /**
     * 获取医疗机构详情
     */
    public final static String url_hospital_detail = "/hospital/v1.0/get/{hosid}.action";
    /**
     * 收藏医院
     */
    public final static String url_hospital_addfavor = "/favorhos/v1.0/add/{hosid}.do";
    /**
     * 取消收藏
     */
    public final static String url_hospital_delfavor = "/favorhos/v1.0/delete/{hosid}.do";

    /**
     * 医院是否被收藏
     */
    public final static String url_hospital_isfavor = "/favorhos/v1.0/isfavor/{hosid}.do";

    /**
     * 收藏列表:医院
     */
    public final static String url_favorite_hos_list = "/favorhos/v1.0/list.do";
    /**
     * 收藏列表:医生
     */
    public final static String url_favorite_doc_list = "/favordoctor/v1.0/list.do";

    /**
     * 附近机构（按区域）
     */
    public final static String url_org_nearby_bounds = "/institutionlbs/v1.0/getAreaList/{cityid}/{locate}/{orgtype}/{pageno}.action";
    /**
     * 附近机构（按关键字）
     */
    public final static String url_org_nearby_search = "/institutionlbs/v1.0/getKeyWordList/{cityid}/{location}/{orgtype}/{pageno}.action";

    // ============================ 科室 ======================================= //

    /**
     * 获取科室列表（事业编码）
     */
    public final static String url_department_division_list = "/division/v1.0/list/{hosid}.action";
    /**
     * 获取科室列表（科室编码）
     */
    public final static String url_department_dept_list = "/hisdept/v1.0/list/{hosid}/{divisionid}.action";

    // ============================ 预约挂号 =================================== //
    /**
     * 申请挂号
     */
    public final static String url_register_register_union = "/register/v1.5/regist.do";
    /**
     * 获取某月有号源的日期
     */
    public final static String url_schedule_days = "/schedule/v1.0/list/month/{deptid}/{year}/{month}.action";
    /**
     * 获取指定天数内的排班日期
     */
    public final static String url_schedule_days_pre = "/schedule/v1.0/list/day/{type}/{deptid}/{days}.action";
    /**
     * 获取时间段列表
     */
    public final static String url_doctor_schedule_time = "/timeinterval/v1.0/list/{scheduleid}.action";
    /**
     * 获取预约挂号列表
     */
    public final static String url_appoint_list = "/register/v1.2/list/{personid}/{pageno}.do";

    /**
     * 首页预约挂号提示列表
     */
    public final static String url_appoint_home_list = "/register/v1.0/getPageList/{pageno}.do";
    /**
     * 获取未完成的挂号数
     */
    public final static String url_appoint_undone_count = "/register/v1.1/regedcount.do";
    /**
     * 获取挂号详情
     */
    public final static String url_appoint_detail = "/register/v1.0/get/{id}.do";
    /**
     * 取消挂号
     */
    public final static String url_appoint_cancel = "/register/v1.0/cancel/{id}.do";
    /**
     * 使用取号流水号官方取号
     */
    public final static String url_getoffer_detail = "/register/v1.0/getOfferNo.do";
    /**
     * 使用身份信息官方取号
     */
    public final static String url_getoffer_list = "/register/v1.0/getOfferNoList.do";
    /**
     * 智能候诊查询
     */
    public final static String url_intel_waiting = "/register/v1.0/getSeenNoByPerson/{personid}.do";
    /**
     * 智能候诊查询
     */
    public final static String url_intel_waiting_byhos = "/register/v1.0/getSeenNoByHosAndPerson/{hosid}/{personid}.do";

    /**
     * 绑定个推到云
     */
    public final static String url_bindphone = "/push/{phoneid}/0/{token}/bind.do";
    /**
     * Unbinding takes no placeholders, while url_bindphone above needs both {phoneid} and {token},
     * with a fixed 0 segment between them.
     */
    public final static String url_unbindphone = "/push/unbind.do";

    // ========================= 查询报告 ============================
    /**
     * 获取检查报告列表
     */
    public final static String url_report_list = "/checkresult/v1.2/list/{hosid}/{personid}/{begindate}/{enddate}.do";
    /**
     * 获取检查报告详情
     */
    public final static String url_report_detail = "/checkresult/v1.2/get/{hosid}/{lisno}/{applyno}/{personid}.do";

    // ========================= 医生 ===============================

    /**
     * 获取医生列表
     */
    public final static String url_doctor_list = "/doctor/v1.0/list/{type}/{deptid}/{order}/{pageno}.action";
    /**
     * 医生详情
     */
    public final static String url_doctor_info = "/doctor/v1.0/get/{doctorid}.action";

    /**
     * 获取医生排班
     */
    public final static String url_doctor_schedule = "/schedule/v1.1/list/{hosid}/{deptid}/{doctid}/{pageno}.action";
    /**
     * 获取医生出诊科室列表
     */
    public final static String url_doctor_schedule_dept = "/hisdept/v1.0/list/{doctid}.action";

    /**
     * 收藏医生
     */
    public final static String url_doctor_star = "/favordoctor/v1.0/add/{doctid}.do";
    /**
     * 取消收藏医生方式按收藏编号
     */
    public final static String url_doctor_unstar = "/favordoctor/v1.0/delete/{favorid}.do";

    /**
     * 判断医生是否被收藏
     */
    public final static String url_doctor_isstar = "/favordoctor/v1.0/isfavor/{doctid}.do";

    // ========================== 法规 ===================================
    /**
     * 获取法规类型
     */
    public final static String url_law_type = "/policycategory/v1.0/list.action";
    /**
     * 获取法规列表（指定类型）
     */
    public final static String url_law_list_bytype = "/policies/v1.0/list/{cityid}/{categoryid}/{pageno}.action";
    /**
     * 获取法规列表
     */
    public final static String url_law_list_notype = "/policies/v1.0/list/{cityid}/{pageno}.action";
    /**
     * 获取法规内容
     */
    public final static String url_law_content = "/policies/v1.0/getcotent/{id}.action";

    // ========================== 搜索 ===================================
    /**
     * 分组搜索
     */
    public final static String url_search_group = "/search/v1.0/search/group.action";
    /**
     * 分页搜索
     */
    public final static String url_search_page = "/search/v1.0/search/{pageno}.action";

    // ========================== 其他 ===================================

    /**
     * 召回商品收藏列表
     */
    public final static String url_favor_rebuy = "/favor/operate/{qdid}/republish.do";

    /**
     * 查询社保卡信息
     */
    public final static String url_si_query = "/bindcard/v1.0/getById/{personid}.do";
    /**
     * 查询社保卡信息（不含余额）
     */
    public final static String url_si_query_nobalance = "/person/v1.2/getcardmsg/{personid}.do";

    /**
     * 查询账户余额
     */
    public final static String url_si_balance = "/person/v1.3/accountinfo/{personid}.do";

    /**
     * 查询支出记录
     */
    public final static String url_expenses_query = "/person/v1.2/zc/{datetype}/{startdate}/{enddate}/{personid}/{pageno}.do";

    /**
     * 社保动态列表
     */
    public final static String url_si_news = "/page/v1.0/ebDynamicList/{cityid}/{pageno}.action";
    /**
     * 社保动态增加阅读数
     */
    public final static String url_si_news_count = "/page/v1.0/addReadNum/{id}.action";


    //--------------------------- 挂失 ---------------------------
    /**
     * 提交挂失
     */
    public final static String url_loss_submit = "/person/v1.2/lost/{personid}.do";

    /**
     * 获取收藏列表
     */
    public final static String url_favor_list_product = "/favor/list/product/{pageno}.do";
    /**
     * Same paging shape as the product list above, with only the middle segment changed to shop;
     * fill {pageno} the same way.
     */
    public final static String url_favor_list_shop = "/favor/list/shop/{pageno}.do";
    /**
     * Order favourites follow the same /favor/list/{kind}/{pageno}.do pattern as the product and
     * shop lists.
     */
    public final static String url_favor_list_order = "/favor/list/order/{pageno}.do";
    /**
     * 执行操作
     */
    public final static String url_favor_operate = "/favor/operate/{operater}/{type}.do";
    /**
     * 检查商品是否被收藏
     */
    public final static String url_favor_check = "/favor/check/{type}.do";

    // ============================= 优惠券
    /**
     * 领取优惠券
     */
    public final static String url_coupon_bind = "/coupon/bindcoupon/{couponid}.do";
    /**
     * 优惠券中心
     */
    public final static String url_coupon_center = "/coupon/getcoupon/{status}.do";
    /**
     * 展示门店优惠券(未登录)
     */
    public final static String url_coupon_display = "/coupon/getmerchantcoupon/{storeid}.action";
    /**
     * 获取门店优惠券
     */
    public final static String url_coupon_get = "/coupon/getmerchantcoupon/{storeid}.do";
    /**
     * 各状态优惠券数量
     */
    public final static String url_coupon_statuscount = "/coupon/getstatusnum.do";

    /**
     * 查看消息统计
     */
    public final static String url_msg_get_count = "/messagecenter/v1.4/messageCount.do";
    /**
     * 获取消息接收开关
     */
    public final static String url_msg_switch = "/messagecenter/v1.4/getreceiveswitch.do";
    /**
     * 设置消息接收开关
     */
    public final static String url_msg_receive = "/messagecenter/v1.4/receive/{flag}.do";
    /**
     * 获取消息分类列表
     */
    public final static String url_msg_category = "/messagecenter/v1.4/categorylist.do";
    /**
     * Takes the category first and the page number second; both are under /messagecenter/v1.4,
     * like the other message-centre fields above.
     */
    public final static String url_msg_category_list = "/messagecenter/v1.4/messagelist/{categoryId}/{pageno}.do";

    /**
     * Detail and set-read lookups use the older /message/v1.0 prefix and a single {id} segment,
     * unlike the /messagecenter/v1.4 paths above.
     */
    public final static String url_msg_detail = "/message/v1.0/get/{id}.do";
    /**
     * Marks a message read by {id}. Its path mirrors url_msg_detail apart from the setread action
     * segment.
     */
    public final static String url_msg_set_read = "/message/v1.0/setread/{id}.do";

    /**
     * Takes msgtype then pageno under /message/v1.0, separate from the category-based list in
     * /messagecenter/v1.4.
     */
    public final static String url_msg_list = "/message/v1.0/list/{msgtype}/{pageno}.do";

    /**
     * 获取推送消息列表
     */
    public final static String url_fetchmsglist = "/msgsend/msglist/{pageno}.do";

    /**
     * 清空购药车
     */
    public final static String url_cleardrugcartlist = "/cart/clear.do";

    /**
     * 修改购药车
     */
    public final static String url_operdrugcartlist = "/cart/{operate}/{cityid}/modify.do";

    /**
     * 提交购药清单
     */
    public final static String url_uploaddrugcartlist = "/cart/{cityid}/finish.do";

    /**
     * 批量修改购药车
     */
    public final static String url_operdrugcartlist_batch = "/cart/{operate}/{cityid}/butchmodify.do";

    /**
     * 获取购药车清单
     */
    public final static String url_fetchdrugcartlist = "/cart/{cityid}/list.do";
    /**
     * 购物车预结算
     */
    public final static String url_cartpresettle = "/cart/v1.5.0/viewcart/{cityid}/list.do";

    /**
     * 购药车商品促销标题
     */
    public final static String url_promotion_forcart = "/promotion/{productids}/getpromotiontitles.do";
    /**
     * 购药车促销信息
     */
    public final static String url_promotion_forcart_merge = "/promotion/{cityid}/getcartpromotion.do";
    /**
     * 商品详情促销信息
     */
    public final static String url_promotion_fordetail = "/promotion/{storeproductid}/getpromotion.action";

    /**
     * 一药网商品搜索
     */
    public final static String url_druglist_unify_login = "/merchandise/searchextend/{ordertype}/{pageno}.do";

    /**
     * Same searchextend route and placeholders as url_druglist_unify_login, but ending in .action
     * where the logged-in field ends in .do. This matches the other login and logout pairs in this
     * class, such as the hot-word and coupon-display fields.
     */
    public final static String url_druglist_unify_logout = "/merchandise/searchextend/{ordertype}/{pageno}.action";
    /**
     * 获取一药网热售商品
     */
    public final static String url_fetchhotdruglist = "/merchandise/hot/{regionid}/{pageno}.ch";

    /**
     * 一药网获取商品详情
     */
    public final static String url_fetchdrugdetail = "/merchandise/detail/{itemid}/{merchantid}/list.ch";

    /**
     * 一药网从购药车里跳转的获取商品详情
     */
    public final static String url_fetchdrugdetail_fromcart = "/merchandise/detail/{itemid}/list.ch";

    /**
     * 查看药品详情接口
     */
    public final static String url_fetchdrugdetail_withstore = "/merchandise/detail/{itemid}/{merchantid}/{storeid}/list.ch";

    /**
     * 一药网获取商品详细规格
     */
    public final static String url_fetchspecification = "/merchandise/product/{productid}/specification.ch";

    /**
     * 一药网获取商品分类列表
     */
    public final static String url_fetchdrugsort = "/merchandise/type.ch";

    /**
     * 一药网热词
     */
    public final static String url_hotwordslist = "/hotwords/listhotwords.ch";

    /**
     * 一药网热词(已登录)
     */
    public final static String url_hotwordslist_do = "/hotwords/listhotwords.do";

    /**
     * 一药网地址列表
     */
    public final static String url_addresslist = "/address/list.do";

    /**
     * 一药网过滤地址列表
     */
    public static final String url_addresslist_filtercity = "/address/list/{cityid}.do";

    /**
     * 获取一药网库存信息
     */
    public final static String url_fetchstoredruglist = "/merchandise/store/druglist/{storeid}/{pageno}.ch";

    /**
     * 药品预约购买焦点图数据
     */
    @Deprecated
    public final static String url_main_storelist = "/drugstore/list.action";

    /**
     * 获得附近门店
     */
    public final static String url_fetchstorelist = "/dhgy/storelist/{cityid}/{pageno}.ch";

    /**
     * 获取一药网门店详情
     */
    public final static String url_fetchstoredetailinfo = "/store/detail/{storeid}.ch";

    /**
     * 获取一药网门店详情(带距离值)
     */
    public final static String url_fetchstoredetail_withdistance = "/dhgy/storedetail/{storeid}.ch";

    /**
     * 获取距离
     */
    public final static String url_fetchstoredistance = "/dhgy/storedetail/distance/{storeid}.ch";

    /**
     * 获取一药网支付方式
     */
    public final static String url_fetchpaymethod = "/paymethod/list.do";

    /**
     * 提交订单
     */
    public final static String url_submitorder = "/trade/orders/v1.5.0/submit.do";

    /**
     * 获取地址详情
     */
    public final static String url_getaddress = "/address/detail/{aid}.do";
    /**
     * 操作地址(添、删、编辑)
     */
    public final static String url_operaddresslist = "/address/{operater}.do";
    /**
     * 置默认地址
     */
    public final static String url_setdefaddress = "/address/setdef/{aid}.do";

    /**
     * 获取挂号支付方式
     */
    public final static String url_register_pay_type = "/paymethod/v1.2/regster/{hosid}/{scheduleid}.do";

    /**
     * Fetches the same resource under /mdicaltype/v1.0, spelled as it stands, keyed by
     * {sitypeCode}. The next field fetches it by city instead.
     */
    public final static String url_register_medical_type = "/mdicaltype/v1.0/getList/{sitypeCode}.do";

    /**
     * Keyed by {cityId} through a getlistbycityid segment. The path segments are case-sensitive as
     * written, so getList and getlistbycityid must not be normalised.
     */
    public final static String url_register_medical_type_cityid = "/mdicaltype/v1.0/getlistbycityid/{cityId}.do";

    /**
     * 支付宝支付参数
     */
    public final static String url_payonline_alipay_params = "/alipay/getAlipayPayReq/{orderType}/{orderId}.do";

    /**
     * 工商银行支付参数
     */
    public final static String url_payonline_icbc_params = "/icbc/getPayReq/{orderType}/{orderId}.do";

    /**
     * 银联支付参数
     */
    public final static String url_payonline_uppay_params = "/cup/getPayReq/{orderType}/{orderId}.do";

    /**
     * 微信支付参数
     */
    public final static String url_payonline_wechat_params = "/wxpay/getWxPayForApp/{orderType}/{orderId}.do";

    /**
     * 获取支付方式属性
     */
    public final static String url_payonline_verify_method = "/paymethod/v1.0/getPayMethodAttributes/{cityid}/{sitypecode}/{paymethodid}.do";

    /**
     * 第三方获取支付方式
     */
    public final static String url_payonline_paymethod_third = "/paymethod/v1.2/thirdList/{hosid}.do";
    /**
     * 第三方获取支付方式
     */
    public final static String url_payonline_paymethod_third_store = "/paymethod/v1.2/store/thirdList/{storeCode}.do";

    /**
     * 获取支付方式
     */
    public final static String url_payonline_paymethod = "/paymethod/v1.2/list/{orderType}/{hosid}.do";
    /**
     * APP支付
     */
    public final static String url_payonline_payment = "/wallet/v1.2/pay.do";
    /**
     * 医保支付前的预结算
     */
    public final static String url_payonline_prepayment = "/wallet/v1.2/presettle/{orderType}/{orderId}.do";
    /**
     * 发送短信验证码
     */
    public final static String url_payonline_sms_send = "/wallet/v1.2/sendsmsvericode/{phone}.do";

    // ------------------------ 银联token支付
    /**
     * 添加银行卡并支付
     */
    public final static String url_unionpay_add_pay = "/acp/token/v1.0/addBankCardPayFront.do";
    /**
     * 校验银行卡号
     */
    public final static String url_unionpay_cardinfo = "/acp/token/v1.0/validateCardNo/{accountNo}.action";
    /**
     * 获取银行卡列表
     */
    public final static String url_unionpay_cardlist = "/acp/token/v1.0/getBankCards.do";
    /**
     * 支付结果查询
     */
    public final static String url_unionpay_pay_query = "/acp/token/v1.0/paymentQuery/{sn}.do";
    /**
     * 发送消费短信
     */
    public final static String url_unionpay_sendsms = "/acp/token/v1.0/consumeSMS/{orderType}/{orderId}/{bankCardId}/{phone}.do";
    /**
     * 银行卡支付
     */
    public final static String url_unionpay_token_pay = "/acp/token/v1.0/bankCardPay.do";

    /*
    钱包相关界面UI
     */

    /**
     * 钱包APP首页
     */
    public final static String url_epay_home_h5 = "/chs/v1.0/getEcHome/{personId}.do";

    /**
     * 申请电子钱包
     */
    public final static String url_epay_apply_h5 = "/chs/v1.0/activation.do";

    /**
     * 二维码
     */
    public final static String url_epay_qrcode_h5 = "/chs/v1.0/getEcQrCode/{personId}.do";

    /**
     * 验证订单支付密码
     */
    public final static String url_epay_verify_pwd_h5 = "/chs/v1.0/ecPasswordCheck/{personId}.do";
    /**
     * The /bindecard/v3.0 counterpart of url_insurance_pwd_change. It takes the same segments in
     * the same order: personId, oldPass, payPassword.
     */
    public final static String url_ecard_pwd_change_new = "/bindecard/v3.0/updatePass/{personId}/{oldPass}/{payPassword}.do";
    /**
     * Mirrors url_insurance_pwd_reset at /bindecard/v3.0, with faceToken between personId and
     * payPassword.
     */
    public final static String url_ecard_pwd_reset_new = "/bindecard/v3.0/resetPass/{personId}/{faceToken}/{payPassword}.do";
    /**
     * Same reset shape as the line above, but the resetPass16 action takes a {code} segment where
     * the face-based reset takes {faceToken}.
     */
    public final static String url_ecard_pwd_reset_new_u16 = "/bindecard/v3.0/resetPass16/{personId}/{code}/{payPassword}.do";
    /**
     * Unbinds with personId and code only; it has no password segment.
     */
    public final static String url_ecard_unbind_u16 = "/bindecard/v3.0/unbindCard16/{personId}/{code}.do";
    /**
     * The _own form drops {payPassword} and keeps personId, code and type, so type moves from the
     * fourth segment to the third compared with url_ecard_sign_u16 below.
     */
    public final static String url_ecard_sign_u16_own = "/bindecard/v3.0/authNo16/{personId}/{code}/{type}.do";
    /**
     * The full form puts payPassword third and type fourth. A caller that switches between this
     * and the _own variant must shift the type value accordingly.
     */
    public final static String url_ecard_sign_u16 = "/bindecard/v3.0/authNo16/{personId}/{code}/{payPassword}/{type}.do";

    /**
     * 电子钱包用户绑定
     */
    public final static String url_epay_auth = "/chs/v1.0/saveAuthCode.do";

    /**
     * 交易的新方式
     */
    public final static String url_epay_payment = "/wallet/v4.0/pay.do";

    /**
     * 融合支付判断该地市的签约类型
     */
    public final static String url_ecard_is_sitype = "/bindecard/v3.0/isSiType.do";
    /**
     * Takes personId then faceToken. The temporary-card bind, get and unbind paths below all share
     * this leading pair.
     */
    public final static String url_ecard_unbind = "/bindecard/v3.0/unbindCardTemp/{personId}/{faceToken}.do";
    /**
     * Adds {payPassword} after faceToken. The _own field on the next line is the same path without
     * it.
     */
    public final static String url_ecard_sign_ecard = "/bindecard/v3.0/bindCardTemp/{personId}/{faceToken}/{payPassword}.do";
    /**
     * The bind path without the payment password, following the same _own pattern used for
     * url_insurance_auth_by_face_own and url_ecard_sign_u16_own.
     */
    public final static String url_ecard_sign_ecard_own = "/bindecard/v3.0/bindCardTemp/{personId}/{faceToken}.do";
    /**
     * Same personId and faceToken pair as the bind and unbind paths, under the getCardTemp action.
     */
    public final static String url_ecard_other_channel_getcard = "/bindecard/v3.0/getCardTemp/{personId}/{faceToken}.do";
    /**
     * Keyed only by {idNumber}, unlike the other temporary-card paths, which start with personId.
     */
    public final static String url_ecard_auth_other_channel = "/bindecard/v3.0/isTempCardExist/{idNumber}.do";
    /**
     * /wallet has three pay paths in this class: v1.2 in url_payonline_payment, v3.0 here and v4.0
     * in url_epay_payment. Each field pins one server version.
     */
    public final static String url_ecard_bu_payment = "/wallet/v3.0/pay.do";
    /**
     * Unbinds by a single {id}, unlike url_ecard_unbind, which needs personId and faceToken.
     */
    public final static String url_ecard_bu_unbind = "/bindecard/v3.0/unbindCard/{id}.do";
    /**
     * Binding here carries no placeholders, so none of its input is in the path.
     */
    public final static String url_ecard_bu_bindcard = "/bindecard/v3.0/bindCardBu.do";
    /**
     * One of the few /bindecard paths that ends in .action, and it sits at v1.0 rather than v3.0.
     */
    public final static String url_ecard_bu_channel = "/bindecard/v1.0/isSignable.action";
    /**
     * Takes signType then isIndep under /bindecard/v2.0/bu/getSign. Both values go in as path
     * segments, in that order.
     */
    public final static String url_ecard_bu_getsign_v2 = "/bindecard/v2.0/bu/getSign/{signType}/{isIndep}.do";

    /**
     * 挂号单 统一接口
     */
    public final static String url_register_third_success = "/register/v1.2/updatePaymentStatus/{id}.do";

    // 江苏
    /**
     * 江苏电子社保卡获取卡信息
     */
    public final static String url_ecard_card_info = "/onlinecard/v1.1/get/{personid}.do";
    /**
     * 江苏电子社保卡生成二维码
     */
    public final static String url_ecard_generate_qrcode = "/qrpay/v1.1/get/{personid}.do";
    /**
     * 江苏电子社保卡查询订单
     */
    public final static String url_ecard_query_order = "/qrpay/v2.0/getOrder/{personid}.do";

    // 扫码登录校验票据
    public final static String url_scan_login_dwwt = "/jiangsu/v1.0/checkTicket.action";


}
