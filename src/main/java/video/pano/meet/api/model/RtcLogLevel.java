/*
 * Integer log levels from FATAL at 0 up to DEBUG at 5, the same codes as
 * InitParamsImpl.RTCLogLevel.
 */
package video.pano.meet.api.model;

public interface RtcLogLevel {
    int FATAL = 0;
    int ERROR = 1;
    int WARNING = 2;
    int INFO = 3;
    int VERBOS = 4;
    int DEBUG = 5;
}
