/*
 * Share-screen presenter that shows the share layout and asks the shared IShareCommendManager
 * which category to recommend, forwarding the code to the view.
 */
package com.obtetro.sandboxdemo.presenter;

import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;
import com.obtetro.sandboxdemo.tools.LogUtils;

import java.lang.ref.WeakReference;

public class IShareImpl implements ISharePresenter {
    private static final String TAG = IShareImpl.class.getSimpleName();

    /**
     * Weak so the presenter does not keep the view alive; after clear every view call is skipped.
     */
    private WeakReference<IShareView> mIShareViewWeakReference;
    private StarColoringInfoBean mStarColoringInfoBean;

    public IShareImpl(IShareView iShareView, StarColoringInfoBean starColoringInfoBean) {
        this.mIShareViewWeakReference = new WeakReference<>(iShareView);
        mStarColoringInfoBean = starColoringInfoBean;
    }

    @Override
    public void startShareLayout() {
        if (mIShareViewWeakReference.get() != null) {
            mIShareViewWeakReference.get().showShareLayout();
        }
    }

    @Override
    public void checkIsRecommendCategoryExit() {
        // Each call advances the manager's rotation, so two calls can yield different categories;
        // -1 is forwarded when nothing is recommended.
        int checkCategoryCommend = IShareCommendManager.getInstance().checkCategoryCommend(mStarColoringInfoBean);
        LogUtils.Loge(TAG, checkCategoryCommend);
        if (mIShareViewWeakReference.get() != null) {
            mIShareViewWeakReference.get().showRecommendLayout(checkCategoryCommend);
        }
    }

    /**
     * Video save hooks do nothing in this presenter.
     */
    @Override
    public void onSaveVideoFinish() {

    }

    @Override
    public void onSaveVideo() {

    }

    public void clear() {
        if (mIShareViewWeakReference != null) {
            mIShareViewWeakReference.clear();
        }
    }
}
