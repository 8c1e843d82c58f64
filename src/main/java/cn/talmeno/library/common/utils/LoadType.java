package cn.talmeno.library.common.utils;

/**
 * 加载的样式类型
 * new 新的页面加载没有数据状态
 */
public enum LoadType {
    /**
     * 默认方式进来的
     */
    New,
    /**
     * 请求刷新数据和刷新数据相关操作的
     */
    Refresh,
    /**
     * 请求加载更多
     */
    More;
}
