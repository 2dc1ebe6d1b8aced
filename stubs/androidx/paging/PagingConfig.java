// Stand-in for androidx.paging:paging-common 3.x (not served here).
package androidx.paging;

/** How many items one page load asks for. */
public final class PagingConfig {
    public final int pageSize;

    public PagingConfig(int pageSize) {
        this.pageSize = pageSize;
    }
}
