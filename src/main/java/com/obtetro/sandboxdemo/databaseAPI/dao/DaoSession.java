/*
 * Owns one DAO per entity for a single session, each built on its own copy of the master's
 * DaoConfig. The constructor clones each config, sets up its identity cache with the requested
 * scope type, and creates the DAO on that config. It then registers the DAO under its entity class
 * so the generic session methods can route an entity to its DAO. clear() empties every cache, and
 * the getters hand out the same DAO instances for the life of the session.
 */
package com.obtetro.sandboxdemo.databaseAPI.dao;

import com.obtetro.sandboxdemo.bean.CategoriesBean;
import com.obtetro.sandboxdemo.bean.PageBean;
import com.obtetro.sandboxdemo.bean.RecommendBean;
import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;
import com.obtetro.sandboxdemo.bean.TemplateBean;
import com.obtetro.sandboxdemo.bean.ThemeBean;
import com.obtetro.sandboxdemo.bean.UserEventBean;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Each instance keeps its own entity caches, so objects loaded in one session are not shared with
 * another.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * 数据配置项
     */
    private final DaoConfig categoriesBeanDaoConfig; // 分类
    private final DaoConfig pageBeanDaoConfig; // 对应页面
    private final DaoConfig recommendBeanDaoConfig; // 推荐
    private final DaoConfig starColoringInfoBeanDaoConfig; // 各种计数
    private final DaoConfig templateBeanDaoConfig; // 模板
    private final DaoConfig themeBeanDaoConfig; // 主题
    private final DaoConfig userEventBeanDaoConfig; // 用户记录
    private final DaoConfig userOfflineWorkDaoConfig; // 离线作品
    /**
     * Config for the UserColorPropertyDao, cloned and scoped like the others.
     */
    private final DaoConfig userColorPropertyDaoConfig;

    /**
     * 数据库操作对象
     */
    private final CategoriesBeanDao categoriesBeanDao;
    private final PageBeanDao pageBeanDao;
    private final RecommendBeanDao recommendBeanDao;
    private final StarColoringInfoBeanDao starColoringInfoBeanDao;
    private final TemplateBeanDao templateBeanDao;
    private final ThemeBeanDao themeBeanDao;
    private final UserEventBeanDao userEventBeanDao;
    private final UserOfflineWorkDao userOfflineWorkDao;
    private final UserColorPropertyDao userColorPropertyDao;

    public DaoSession(Database db, IdentityScopeType type,
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache separate from the master's config and from
        // other sessions; without it, sessions would share cached entities.
        categoriesBeanDaoConfig = daoConfigMap.get(CategoriesBeanDao.class).clone();
        // The scope type decides whether loaded entities are cached by key; this must happen
        // before the DAO is built on the config.
        categoriesBeanDaoConfig.initIdentityScope(type);
        pageBeanDaoConfig = daoConfigMap.get(PageBeanDao.class).clone();
        pageBeanDaoConfig.initIdentityScope(type);
        recommendBeanDaoConfig = daoConfigMap.get(RecommendBeanDao.class).clone();
        recommendBeanDaoConfig.initIdentityScope(type);
        starColoringInfoBeanDaoConfig = daoConfigMap.get(StarColoringInfoBeanDao.class).clone();
        starColoringInfoBeanDaoConfig.initIdentityScope(type);
        templateBeanDaoConfig = daoConfigMap.get(TemplateBeanDao.class).clone();
        templateBeanDaoConfig.initIdentityScope(type);
        themeBeanDaoConfig = daoConfigMap.get(ThemeBeanDao.class).clone();
        themeBeanDaoConfig.initIdentityScope(type);
        userEventBeanDaoConfig = daoConfigMap.get(UserEventBeanDao.class).clone();
        userEventBeanDaoConfig.initIdentityScope(type);
        userOfflineWorkDaoConfig = daoConfigMap.get(UserOfflineWorkDao.class).clone();
        userOfflineWorkDaoConfig.initIdentityScope(type);
        userColorPropertyDaoConfig = daoConfigMap.get(UserColorPropertyDao.class).clone();
        userColorPropertyDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is cloned and scoped, since each DAO takes
        // its config at construction.
        categoriesBeanDao = new CategoriesBeanDao(categoriesBeanDaoConfig, this);
        pageBeanDao = new PageBeanDao(pageBeanDaoConfig, this);
        recommendBeanDao = new RecommendBeanDao(recommendBeanDaoConfig, this);
        starColoringInfoBeanDao = new StarColoringInfoBeanDao(starColoringInfoBeanDaoConfig, this);
        templateBeanDao = new TemplateBeanDao(templateBeanDaoConfig, this);
        themeBeanDao = new ThemeBeanDao(themeBeanDaoConfig, this);
        userEventBeanDao = new UserEventBeanDao(userEventBeanDaoConfig, this);
        userOfflineWorkDao = new UserOfflineWorkDao(userOfflineWorkDaoConfig, this);
        userColorPropertyDao = new UserColorPropertyDao(userColorPropertyDaoConfig, this);

        // Maps the entity class to its DAO so session-level calls can find the DAO from the
        // object's class; an unregistered class cannot be handled that way.
        registerDao(CategoriesBean.class, categoriesBeanDao);
        registerDao(PageBean.class, pageBeanDao);
        registerDao(RecommendBean.class, recommendBeanDao);
        registerDao(StarColoringInfoBean.class, starColoringInfoBeanDao);
        registerDao(TemplateBean.class, templateBeanDao);
        registerDao(ThemeBean.class, themeBeanDao);
        registerDao(UserEventBean.class, userEventBeanDao);
        registerDao(UserOfflineWork.class, userOfflineWorkDao);
        registerDao(UserColorProperty.class, userColorPropertyDao);
    }

    /**
     * Empties every entity cache, so later loads read fresh rows from the database. Objects
     * already handed out are no longer tracked by the session.
     */
    public void clear() {
        categoriesBeanDaoConfig.clearIdentityScope();
        pageBeanDaoConfig.clearIdentityScope();
        recommendBeanDaoConfig.clearIdentityScope();
        starColoringInfoBeanDaoConfig.clearIdentityScope();
        templateBeanDaoConfig.clearIdentityScope();
        themeBeanDaoConfig.clearIdentityScope();
        userEventBeanDaoConfig.clearIdentityScope();
        userOfflineWorkDaoConfig.clearIdentityScope();
        userColorPropertyDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance on every call; the other getters behave the same way.
     */
    public CategoriesBeanDao getCategoriesBeanDao() {
        return categoriesBeanDao;
    }

    public PageBeanDao getPageBeanDao() {
        return pageBeanDao;
    }

    public RecommendBeanDao getRecommendBeanDao() {
        return recommendBeanDao;
    }

    public StarColoringInfoBeanDao getStarColoringInfoBeanDao() {
        return starColoringInfoBeanDao;
    }

    public TemplateBeanDao getTemplateBeanDao() {
        return templateBeanDao;
    }

    public ThemeBeanDao getThemeBeanDao() {
        return themeBeanDao;
    }

    public UserEventBeanDao getUserEventBeanDao() {
        return userEventBeanDao;
    }

    public UserOfflineWorkDao getUserOfflineWorkDao() {
        return userOfflineWorkDao;
    }

    public UserColorPropertyDao getUserColorPropertyDao() {
        return userColorPropertyDao;
    }
}
