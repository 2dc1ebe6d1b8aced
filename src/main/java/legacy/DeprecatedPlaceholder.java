package legacy;

/**
 * 已废弃的空类。
 */
@Deprecated
public class DeprecatedPlaceholder {
}
