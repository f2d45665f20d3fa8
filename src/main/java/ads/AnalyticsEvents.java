/*
 * Constant placement labels grouped by ad format: interstitial, native, rewarded and a banner.
 * AdManager's presentInterstitial matches connectSuccessInterstitial by equals to send an extra
 * Adjust event, so editing that text changes which shows trigger it.
 */
package ads;

public class AnalyticsEvents {
    public static class EventNames {
        public static final String connectSuccessInterstitial = "v启动成功_插页";
        public static final String vpnStopInterstitial = "v停止_插页";
        public static final String hotStartApp = "热启动App_插页";
        public static final String clickStopConnect = "点击停止连接_插页";

        public static final String getOneHourSuccess = "获取一小时_成功_插页";
        public static final String exitNodePage = "退出节点页_插页";
        public static final String exitDetailPage = "退出详情页_插页";
        public static final String exitEndPage = "退出结束页_插页";
        public static final String exitAppListPage = "退出应用列表页_插页";
        public static final String hotStartInterstitial = "热启动_插页";
        public static final String closeRewardDialog = "关闭奖励弹窗_插页";
        public static final String getOneHourInterstitial = "获取一小时_插页";

        public static final String homeNative = "首页_原生";
        public static final String nodeNative = "节点页_原生";
        public static final String statsNative = "统计页_原生";
        public static final String hotStartNative = "热启动_原生";

        public static final String getOneHourReward = "获取一小时_激励";
        public static final String popupGetOneHourReward = "弹窗获取一小时_激励";
        public static final String connectedReward = "已连接_激励";
        public static final String limitBanner = "限制_横幅";
    }
}
