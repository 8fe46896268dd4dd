/*
 * Manages a trade client's connection, login and session upkeep over either a socket or an HTTP
 * transport, selected by initClient. Outgoing packages go through sendPackage, which checks the
 * login state for some function ids and routes each package to the active transport. Replies come
 * back through doRequestSuccess, which handles connect, login and logout results by resending
 * packages, showing tips or clearing the session. A handler carries tips, queued messages and a
 * delayed online task, which each gated send reschedules and logout cancels. Session data lives in
 * the shared UserSession instance, which is loaded once when the single TradeManager is built.
 */
package cn.ixrira.data.pkg.trade;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.ixrira.data.AppConfig;
import cn.ixrira.data.LoginAccount;
import cn.ixrira.data.SecAccountInfo;
import cn.ixrira.data.ServerConfig;
import cn.ixrira.data.UserSession;

import com.gallenia.libs.socket.SocketClient;
import com.gallenia.libs.network.HttpClient;
import com.gallenia.libs.network.HttpClientFactory;
import com.gallenia.libs.network.response.NetworkResponse;

import java.util.List;

public class TradeManager implements TradeInterface {
    /**
     * Holds the single instance; the context passed on the first getInstance call is kept, and
     * contexts passed on later calls are ignored.
     */
    private static TradeManager mInstance;
    private HttpClient mHttpClient = null;
    private SocketClient mSocketClient = null;

    /**
     * Decides the transport for connect, disconnect, sendPackage and doRequestSuccess; it is set
     * only by initClient and defaults to HTTP.
     */
    private boolean mIsSocket = false;
    Context mContext = null;
    IRequestHelper mRequestHelper = null;
    private final int MSG_REQUEST_FAIL = 1;
    private final int MSG_REQUEST_START = 4;
    private final int MSG_REQUEST_FINISH = 5;
    private final int MSG_DECODE_FAIL = 6;
    private final int MSG_REQUEST_SUCCESS = 7;
    /**
     * These field initializers run before the constructor body, so the online task and handler
     * already exist when loadData runs.
     */
    private Runnable mOnlineTask = new OnlineTask(this);
    private Handler mHandler = new MessageHandler(this);
    /**
     * Passed to the socket client's setHeartbeat after each successful connect reply, and only in
     * socket mode.
     */
    private int TIME_HEARTBEAT = 30;
    OnlineListener mOnlineListener = null;
    private OnOpenAccountListener mOpenListener = null;

    private TradeManager(Context context) {
        mContext = context;
        loadData(context);
    }

    private void cancelOnlineTask() {
        mHandler.removeCallbacks(mOnlineTask);
    }

    /**
     * Dispatches a decoded reply by its package type; replies of any other type are ignored here.
     */
    final void doRequestSuccess(NetworkResponse response, TradeListener listener) {
        if (response instanceof ConnectPackage) {
            ConnectPackage connPkg = (ConnectPackage) response;
            if (connPkg.getRetCode() == 0) {
                // The heartbeat is only set after the server accepts the connection (retCode 0).
                if (isSocket()) {
                    this.mSocketClient.setHeartbeat(TIME_HEARTBEAT);
                }
                // After a reconnect, the package either logs in again with the stored credentials
                // or asks the user to retry.
                if (connPkg.isReconnected()) {
                    if (connPkg.needsLogin()) {
                        sendPackage(getReLoginPkg(), listener);
                    } else {
                        showTip("连接已恢复,请重试!");
                    }
                }
            } else {
                showTip(connPkg.getMessage());
            }
        }else if (response instanceof LoginPackage) {
            LoginPackage loginPkg = (LoginPackage) response;
            int retCode = loginPkg.getRetCode();
            UserSession session = UserSession.getInstance();
            if (retCode == 0) {
                if (loginPkg.getLoginStatus() == 0) {
                    // A login status of 0 is not enough: the local session must also report
                    // logged-in before it is restored and the online task is started.
                    if (session.isLogined()) {
                        session.restore(mContext);
                        if (session.isOnlineEnabled()) {
                            startOnlineTask();
                        }
                        if (loginPkg.isReconnected()) {
                            showTip("已恢复登录状态，请重试!");
                        } else {
                            showTip("登录成功!");
                        }
                    } else {
                        showTip("登录失败，请稍后重试!");
                    }
                } else {
                    logout();
                    showTip(loginPkg.getErrorMsg());
                }
            } else {
                // For -99999999 a reconnect package is built and sent before logout clears the
                // session, so setLoggedIn captures the state from before the clear. Any other
                // nonzero code only shows the server message, and both branches then log out.
                if (retCode == -99999999) {
                    sendPackage(getReConnectPkg(), listener);
                } else {
                    showTip(loginPkg.getMessage());
                }
                logout();
            }
        } else if (response instanceof LogoutPackage) {
            LogoutPackage logoutPkg = (LogoutPackage) response;
            int res = logoutPkg.getRetCode();
            // Return codes other than 0 and -99999999 leave the session untouched.
            if (res == 0) {
                logoutPkg.handleSuccess();
            } else if(res == -99999999){
                sendPackage(getReConnectPkg(), listener);
                logout();
            }
        }
    }

    final NetworkResponse getConnectPkg() {
        PackageHead head = new PackageHead(TradeInterface.ID_TSLOGIN);
        return new ConnectPackage(head);
    }

    final NetworkResponse getHeartBeatPkg() {
        PackageHead head = new PackageHead(TradeInterface.ID_HEARTBEAT);
        return new HeartBeatPackage(head);
    }

    public static TradeManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TradeManager(context);
        }
        return mInstance;
    }

    private NetworkResponse getReConnectPkg() {
        UserSession session = UserSession.getInstance();
        // The cast holds because getConnectPkg always builds a ConnectPackage.
        ConnectPackage connectPkg = (ConnectPackage) getConnectPkg();
        connectPkg.setReconnect(true);
        connectPkg.setLoggedIn(session.isLogined());
        return connectPkg;
    }

    private NetworkResponse getReLoginPkg() {
        UserSession session = UserSession.getInstance();
        // Rebuilds a login from the stored account and session tokens. It expects
        // session.getAccount() to return an account.
        LoginPackage loginPkg = new LoginPackage(new PackageHead(TradeInterface.ID_LOGIN));
        loginPkg.setReconnect(true);
        LoginAccount account = session.getAccount();
        loginPkg.setAccountNo(account.getAccountNo());
        loginPkg.setPassword(account.getPassword());
        loginPkg.setSessionId(session.getSessionId());
        loginPkg.setClientId(session.getClientId());
        loginPkg.setToken(session.getToken());
        return loginPkg;
    }

    private void initHttpClient() {
        if (mHttpClient == null) {
            mHttpClient = HttpClientFactory.getInstance().create(mContext);
        }
    }

    /**
     * Created once; the three listeners are registered only on first creation, so repeated
     * initClient(true) calls do not add duplicates.
     */
    private void initSocketClient() {
        if (mSocketClient == null) {
            mSocketClient = new SocketClient();
            mSocketClient.addListener(new SocketConnectListener(this));
            mSocketClient.addListener(new SocketReceiveListener(this));
            mSocketClient.addListener(new SocketErrorListener(this));
        }
    }

    private void loadData(Context context) {
        UserSession.getInstance().load(context);
        AppConfig.getInstance().init(context);
    }

    private void sendHttpPackage(NetworkResponse networkResponse, TradeListener listener) {
        String address = "http://" + ServerConfig.server.address;
        mHttpClient.send(address, networkResponse, new HttpCallback(this, listener));
    }

    final void sendMsg(int what) {
        sendMsg(what, null);
    }

    /**
     * Each call builds a fresh Message, and the handler processes it in order with other posted
     * work; only the three-argument form sets arg1.
     */
    final void sendMsg(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        this.mHandler.sendMessage(msg);
    }

    final void sendMsg(int what, Object obj, int arg) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        msg.arg1 = arg;
        this.mHandler.sendMessage(msg);
    }

    private void sendSocketPackage(NetworkResponse response) {
        mSocketClient.send(response);
    }

    private void showTip(String tip) {
        // Null or whitespace-only tips are dropped; the others are posted to the handler rather
        // than shown directly.
        if ((tip != null) && (tip.trim().length() != 0))
            this.mHandler.post(new TipRunnable(this, tip));
    }

    public void connect() {
        connect(null);
    }

    public void connect(TradeListener listener) {
        if (isSocket()) {
            // In HTTP mode isConnecting always returns true, but that branch is never reached
            // here. In socket mode a connect starts only when the socket is not already connected.
            if (!isConnecting()) {
                // The address must be in host:port form; for "host:8080", res[0] is "host" and
                // port becomes 8080. A missing or non-numeric port throws.
                String[] res = ServerConfig.server.address.split(":");
                String address = res[0];
                int port = Integer.parseInt(res[1]);
                mSocketClient.connect(address, port);
            }
        } else {
            NetworkResponse connPkg = getConnectPkg();
            sendHttpPackage(connPkg, listener);
        }
    }

    public void disconnect() {
        if (isSocket()) {
            if (mSocketClient != null) {
                mSocketClient.disconnect();
            }
        } else if ((mHttpClient != null) && (mHttpClient.getConnection() != null)) {
            mHttpClient.getConnection().disconnect(mContext, true);
        }
    }

    public String getChannel() {
        return AppConfig.getInstance().getChannel();
    }

    public OnOpenAccountListener getOpenAccountListener() {
        return mOpenListener;
    }

    public List<SecAccountInfo> getSecAccounts() {
        return UserSession.getInstance().getSecAccounts();
    }

    public String getUserId() {
        return UserSession.getInstance().getUserId();
    }

    public String getUserMobile() {
        return UserSession.getInstance().getMobile();
    }

    public boolean hasInit() {
        // True once either transport has been created; switching to HTTP keeps the old socket
        // object, so both may exist.
        return (mSocketClient != null) || (mHttpClient != null);
    }

    public void initClient(boolean isSocket) {
        this.mIsSocket = isSocket;
        if (mIsSocket) {
            initSocketClient();
        } else {
            // Leaving socket mode closes a live socket but does not discard it, so switching back
            // reuses the same client and its listeners.
            if (mSocketClient != null) {
                if (mSocketClient.isConnected()) {
                    mSocketClient.disconnect();
                }
            }
            initHttpClient();
        }
    }

    public boolean isConnecting() {
        if (isSocket()) {
            return mSocketClient.isConnected();
        } else {
            return true;
        }
    }

    public boolean isLogined() {
        return UserSession.getInstance().isLogined();
    }

    public boolean isRegisted() {
        return UserSession.getInstance().isRegisted();
    }

    public boolean isSocket() {
        return mIsSocket;
    }

    public void logout() {
        // Stops keep-alive scheduling before clearing the session, so no pending online task runs
        // against a cleared session.
        cancelOnlineTask();
        UserSession.getInstance().clear();
    }

    public void reConnect() {
        reConnect(null);
    }

    public void reConnect(TradeListener listener) {
        connect(listener);
    }

    public void restartOnlineTask() {
        startOnlineTask();
    }

    public void sendData(short funcId, IPackageProxy proxy) {
        PackageHead head = new PackageHead(funcId);
        // The proxy serves both as the package's data proxy and as the listener passed to
        // sendPackage.
        DataPackage dataPackage = new DataPackage(head);
        dataPackage.setProxy(proxy);
        sendPackage(dataPackage, proxy);
    }

    public void sendPackage(NetworkResponse response, TradeListener listener) {
        int id = response.getFuncId();
        // function ids above the login id require a logged-in session
        if (id > 3001) {
            if (isLogined()) {
                restartOnlineTask();
                if (isSocket()) {
                    sendSocketPackage(response);
                } else {
                   sendHttpPackage(response, listener);
                }
            } else {
                showTip("您未登录，请先登录!");
            }
        } else {
            if (isSocket()) {
                sendSocketPackage(response);
            } else {
                sendHttpPackage(response, listener);
            }
        }
    }

    public void setOnOpenAccountListener(OnOpenAccountListener onOpenAccountListener) {
        this.mOpenListener = onOpenAccountListener;
    }

    public void setOnlineListener(OnlineListener onlineListener) {
        this.mOnlineListener = onlineListener;
    }

    public void startOnlineTask() {
        UserSession session = UserSession.getInstance();
        // When logged out, any pending task is cancelled; when online mode is disabled, an already
        // scheduled task is left in place.
        if (!session.isLogined()) {
            cancelOnlineTask();
            return;
        }
        if (!session.isOnlineEnabled()) {
            return;
        }
        // Cancelling first keeps at most one pending online task; the delay is the session's
        // heartbeat interval, which postDelayed treats as milliseconds.
        cancelOnlineTask();
        this.mHandler.postDelayed(this.mOnlineTask, session.getHeartbeatInterval());
    }

}
