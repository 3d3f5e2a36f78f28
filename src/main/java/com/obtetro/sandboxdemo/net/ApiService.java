package com.obtetro.sandboxdemo.net;

import com.obtetro.sandboxdemo.bean.BannerBean;
import com.obtetro.sandboxdemo.bean.OnlineThemeBean;
import com.obtetro.sandboxdemo.bean.RemoteBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

/**
 * 网络接口
 */
public interface ApiService {

    /**
     * 获取惊喜冲量主题
     */
    @GET("bonusData.json")
    Observable<OnlineThemeBean> getBonusData();

    /**
     * 获取首页配置数据
     */
    @GET("remoteConfig.json")
    Observable<RemoteBean> getRemoteData();

    /**
     * 获取全屏广告控制
     */
    @GET("an_ad_contronl.json")
    Observable<RemoteBean> getAdControl();

    /**
     * 获取轮播图数据
     */
    @GET("banner_data.json")
    Observable<List<BannerBean>> getBannerData();
}
