/*
 * Builds one greenDAO session over a database for eight entity types. For each type it takes the
 * DaoConfig from the passed map and clones it, so the identity scope set up next belongs to this
 * session and not to the shared config. It then creates the DAO from that clone and this session,
 * and registers the DAO under its entity class. The getters return those same DAO instances for as
 * long as the session lives. The map must hold an entry for each of the eight DAO classes before
 * the constructor runs.
 */
package io.itit.yixiang.domain;

import io.itit.yixiang.domain.web.LoginInfoNew;
import io.itit.yixiang.domain.web.LoginInfoNewDao;
import io.itit.yixiang.entity.CarSqveEntity;
import io.itit.yixiang.entity.CarSqveEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; each one carries the identity scope created in the
     * constructor with the requested type.
     */
    private final DaoConfig contacterDaoConfig;
    private final DaoConfig loginInfoNewDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig quickTextDaoConfig;
    private final DaoConfig rongCloudTipEntityDaoConfig;
    private final DaoConfig searchHistoryEntityDaoConfig;
    private final DaoConfig carSqveEntityDaoConfig;

    /**
     * One DAO per entity. Each is created once in the constructor and returned unchanged by its
     * getter, so callers share it.
     */
    private final ContacterDao contacterDao;
    private final LoginInfoNewDao loginInfoNewDao;
    private final MessageDao messageDao;
    private final ConversationDao conversationDao;
    private final QuickTextDao quickTextDao;
    private final RongCloudTipEntityDao rongCloudTipEntityDao;
    private final SearchHistoryEntityDao searchHistoryEntityDao;
    private final CarSqveEntityDao carSqveEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The superclass keeps the database, and every DAO registered below works through it.
        super(db);

        // If the map has no entry for a DAO class, get returns null and clone throws a
        // NullPointerException. initIdentityScope with the given type decides whether entities
        // loaded by key are cached; IdentityScopeType.None turns caching off.
        contacterDaoConfig = daoConfigMap.get(ContacterDao.class).clone();
        contacterDaoConfig.initIdentityScope(type);

        loginInfoNewDaoConfig = daoConfigMap.get(LoginInfoNewDao.class).clone();
        loginInfoNewDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);

        quickTextDaoConfig = daoConfigMap.get(QuickTextDao.class).clone();
        quickTextDaoConfig.initIdentityScope(type);

        rongCloudTipEntityDaoConfig = daoConfigMap.get(RongCloudTipEntityDao.class).clone();
        rongCloudTipEntityDaoConfig.initIdentityScope(type);

        searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);

        carSqveEntityDaoConfig = daoConfigMap.get(CarSqveEntityDao.class).clone();
        carSqveEntityDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config is ready. Each uses its own cloned config, so
        // two sessions made from one map keep separate entity caches.
        contacterDao = new ContacterDao(contacterDaoConfig, this);
        loginInfoNewDao = new LoginInfoNewDao(loginInfoNewDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        quickTextDao = new QuickTextDao(quickTextDaoConfig, this);
        rongCloudTipEntityDao = new RongCloudTipEntityDao(rongCloudTipEntityDaoConfig, this);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);
        carSqveEntityDao = new CarSqveEntityDao(carSqveEntityDaoConfig, this);

        // registerDao maps each entity class to its DAO. Session-wide calls such as insert(entity)
        // or load(Class, key) use this mapping to find the DAO from the object's class.
        registerDao(Contacter.class, contacterDao);
        registerDao(LoginInfoNew.class, loginInfoNewDao);
        registerDao(Message.class, messageDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(QuickText.class, quickTextDao);
        registerDao(RongCloudTipEntity.class, rongCloudTipEntityDao);
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
        registerDao(CarSqveEntity.class, carSqveEntityDao);
    }
    
    /**
     * Returns the instance made in the constructor; no new DAO is created per call.
     */
    public ContacterDao getContacterDao() {
        return contacterDao;
    }

    public LoginInfoNewDao getLoginInfoNewDao() {
        return loginInfoNewDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public QuickTextDao getQuickTextDao() {
        return quickTextDao;
    }

    public RongCloudTipEntityDao getRongCloudTipEntityDao() {
        return rongCloudTipEntityDao;
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }

    public CarSqveEntityDao getCarSqveEntityDao() {
        return carSqveEntityDao;
    }

}
