/*
 * Global debug switches that start at their code defaults and are overwritten from the info bean's
 * debug fields when init receives a non-null bean; a null bean keeps the defaults.
 */
package com.obtetro.sandboxdemo.constants;

import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;

/**
 * 调试开关, 启动时从 StarColoringInfoBean 的 debug_* 配置读取.
 */
public class DebugConstant {

    // 更新项头部点击时是否带上内容(关闭时只重新查询模板)
    public static boolean ADCONTENT_SHOW = true;

    // 在更新项卡片上显示解锁顺序号
    public static boolean UPDATE_INSERT_NUM = false;

    public static void init(StarColoringInfoBean starColoringInfoBean) {
        if (starColoringInfoBean == null) {
            return;
        }
        ADCONTENT_SHOW = starColoringInfoBean.getDebug_adcontent_show();
        UPDATE_INSERT_NUM = starColoringInfoBean.getDebug_update_insert_num();
    }
}
