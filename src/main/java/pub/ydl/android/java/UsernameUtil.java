/*
 * Masks the middle of an email or phone username for display; other strings are returned
 * unchanged.
 */
package pub.ydl.android.java;

public class UsernameUtil {
    public static String getHideUsername(String username){
        if(TextUtil.isEmail(username)){
            if(username.split("@")[0].length()>=6){
                return username.replaceAll("(\\w{3}).*(\\w{2})@(\\w+)","$1***$2@$3");
            }else{
                return username.replaceAll("(\\w{2})\\w*@(\\w+)","$1***@$2");
            }
        }else if(TextUtil.isPhone(username)){
            // Example: 13812345678 becomes 138****5678.
            return username.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        }
        return username;
    }
}
