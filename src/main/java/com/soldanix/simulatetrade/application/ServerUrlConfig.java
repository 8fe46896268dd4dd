/*
 * Rewrites the static URL strings held in ApiUrls in place, substituting a user group for
 * ApiUrls.groupPlaceholder or a host for a fixed default host token. Each method reassigns the
 * shared fields with the result of String.replace, so every later reader of ApiUrls sees the
 * rewritten value with the token gone. Because a rewritten field no longer holds its token, the
 * first method to touch a field fixes its value, and later calls on that field change nothing. The
 * single instance keeps no state of its own and is reached through getInstance.
 */
package com.soldanix.simulatetrade.application;

/**
 * 服务器的配置信息
 */
public class ServerUrlConfig {

    /**
     * 懒加载，在使用的时候再加载，这里使用单例模式来实现，是线程安全的
     *
     * 优势：
     * 1.保证只有一个对象
     * 2.不需要自己实现同步的问题
     * 3.写法简单
     * 4.线程安全，JVM保证的
     */
    private static class SingletonHolder{
        /**
         * Created when SingletonHolder is first initialised, which happens on the first
         * getInstance call. The JVM runs class initialisation once under its own lock, so
         * concurrent first calls still get the same object.
         */
        private static ServerUrlConfig INSTANCE = new ServerUrlConfig();
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private ServerUrlConfig(){}

    public static ServerUrlConfig getInstance(){
        // Returns the same object on every call; the first call triggers its creation.
        return SingletonHolder.INSTANCE;
    }



    /**
     * 配置分组信息
     */
    public void replaceGroupOne(String userGroup){
        // String.replace swaps every occurrence, not just the first, and returns a new string that
        // has to be stored back; a URL that contains the placeholder twice gets the group in both
        // places. A null userGroup makes replace throw NullPointerException on this first line,
        // before any field is reassigned.
        ApiUrls.urlBO = ApiUrls.urlBO.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlBP = ApiUrls.urlBP.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlBQ = ApiUrls.urlBQ.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlBR = ApiUrls.urlBR.replace(ApiUrls.groupPlaceholder, userGroup);
    }

    public void setReservedGroup(String s){

    }

    /**
     * Rewrites a second set of eight URLs. replaceAllDomains also rewrites all eight, so calling
     * this method after that one leaves them unchanged.
     */
    public void replaceGroupTwo(String userGroup){
        ApiUrls.urlo = ApiUrls.urlo.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlp = ApiUrls.urlp.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlq = ApiUrls.urlq.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlr = ApiUrls.urlr.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlm = ApiUrls.urlm.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urln = ApiUrls.urln.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urll = ApiUrls.urll.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urli = ApiUrls.urli.replace(ApiUrls.groupPlaceholder, userGroup);
    }

    /**
     * Substitutes the host for the literal default host token in only two URLs. Both also appear
     * in replaceMobileHost, so whichever of the two methods runs first fixes their host.
     */
    public void replaceHostNames(String host){
        ApiUrls.urlBu = ApiUrls.urlBu.replace("mobile.server.example", host);
        ApiUrls.urlk = ApiUrls.urlk.replace("mobile.server.example", host);
    }

    public void setReservedHost(String s){

    }

    public void setReservedDomain(String s){

    }

    public void setReservedServer(String s){

    }

    public void setReservedAddress(String s){

    }

    public void setReservedPath(String s){

    }

    /**
     * Rewrites ten URLs, and replaceAllDomains handles every one of them as well.
     */
    public void replaceDefaultGroup(String userGroup){
        ApiUrls.urlG = ApiUrls.urlG.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlH = ApiUrls.urlH.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlI = ApiUrls.urlI.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlK = ApiUrls.urlK.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlL = ApiUrls.urlL.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlM = ApiUrls.urlM.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlN = ApiUrls.urlN.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlO = ApiUrls.urlO.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlP = ApiUrls.urlP.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlQ = ApiUrls.urlQ.replace(ApiUrls.groupPlaceholder, userGroup);
    }

    /**
     * Applies the group to the widest set of URLs, which includes every field touched by
     * replaceGroupOne, replaceGroupTwo and replaceDefaultGroup. Called first, it leaves those
     * three methods nothing to replace; called after one of them, it still fills in the remaining
     * fields. A group value that itself contains the placeholder token would be replaced again on
     * a later call.
     */
    public void replaceAllDomains(String userGroup){
        ApiUrls.urlh = ApiUrls.urlh.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlj = ApiUrls.urlj.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlu = ApiUrls.urlu.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlv = ApiUrls.urlv.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlw = ApiUrls.urlw.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlx = ApiUrls.urlx.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urly = ApiUrls.urly.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlz = ApiUrls.urlz.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlB = ApiUrls.urlB.replace(ApiUrls.groupPlaceholder, userGroup);
        // urlG through urlQ repeat replaceDefaultGroup's fields, so this method alone also fills
        // them; on a field already rewritten the call is a no-op.
        ApiUrls.urlG = ApiUrls.urlG.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlH = ApiUrls.urlH.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlI = ApiUrls.urlI.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlK = ApiUrls.urlK.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlL = ApiUrls.urlL.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlM = ApiUrls.urlM.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlN = ApiUrls.urlN.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlO = ApiUrls.urlO.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlP = ApiUrls.urlP.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlQ = ApiUrls.urlQ.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlR = ApiUrls.urlR.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlS = ApiUrls.urlS.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlT = ApiUrls.urlT.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlU = ApiUrls.urlU.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlV = ApiUrls.urlV.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlW = ApiUrls.urlW.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlX = ApiUrls.urlX.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlY = ApiUrls.urlY.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAa = ApiUrls.urlAa.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAb = ApiUrls.urlAb.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAc = ApiUrls.urlAc.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAf = ApiUrls.urlAf.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAg = ApiUrls.urlAg.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAh = ApiUrls.urlAh.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAi = ApiUrls.urlAi.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAj = ApiUrls.urlAj.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlCg = ApiUrls.urlCg.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAl = ApiUrls.urlAl.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAn = ApiUrls.urlAn.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAm = ApiUrls.urlAm.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAo = ApiUrls.urlAo.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAp = ApiUrls.urlAp.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlCh = ApiUrls.urlCh.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAq = ApiUrls.urlAq.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAs = ApiUrls.urlAs.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAt = ApiUrls.urlAt.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAu = ApiUrls.urlAu.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAv = ApiUrls.urlAv.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAw = ApiUrls.urlAw.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAy = ApiUrls.urlAy.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAA = ApiUrls.urlAA.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAH = ApiUrls.urlAH.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAI = ApiUrls.urlAI.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAJ = ApiUrls.urlAJ.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAK = ApiUrls.urlAK.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlCi = ApiUrls.urlCi.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAM = ApiUrls.urlAM.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAO = ApiUrls.urlAO.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAP = ApiUrls.urlAP.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAQ = ApiUrls.urlAQ.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAR = ApiUrls.urlAR.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAS = ApiUrls.urlAS.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAX = ApiUrls.urlAX.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAY = ApiUrls.urlAY.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlBa = ApiUrls.urlBa.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlBb = ApiUrls.urlBb.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlBc = ApiUrls.urlBc.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlBN = ApiUrls.urlBN.replace(ApiUrls.groupPlaceholder, userGroup);
        // From here through urlr the list repeats all fields of replaceGroupTwo and the four of
        // replaceGroupOne, mixed with other URLs.
        ApiUrls.urlBO = ApiUrls.urlBO.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlBV = ApiUrls.urlBV.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlBW = ApiUrls.urlBW.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urli = ApiUrls.urli.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlBP = ApiUrls.urlBP.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlBQ = ApiUrls.urlBQ.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlBR = ApiUrls.urlBR.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urll = ApiUrls.urll.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlm = ApiUrls.urlm.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urln = ApiUrls.urln.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlo = ApiUrls.urlo.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlp = ApiUrls.urlp.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlq = ApiUrls.urlq.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlr = ApiUrls.urlr.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAN = ApiUrls.urlAN.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAk = ApiUrls.urlAk.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlJ = ApiUrls.urlJ.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urls = ApiUrls.urls.replace(ApiUrls.groupPlaceholder, userGroup);
        ApiUrls.urlAZ = ApiUrls.urlAZ.replace(ApiUrls.groupPlaceholder, userGroup);
    }

    /**
     * Rewrites the literal default host token, not the group placeholder, in 28 URLs. Host and
     * group substitutions act on different tokens, so running one kind does not change what the
     * other finds. As with the group methods, a null host throws NullPointerException.
     */
    public void replaceMobileHost(String host){
        ApiUrls.urlk = ApiUrls.urlk.replace("mobile.server.example", host);
        ApiUrls.urlt = ApiUrls.urlt.replace("mobile.server.example", host);
        ApiUrls.urlC = ApiUrls.urlC.replace("mobile.server.example", host);
        ApiUrls.urlD = ApiUrls.urlD.replace("mobile.server.example", host);
        ApiUrls.urlE = ApiUrls.urlE.replace("mobile.server.example", host);
        ApiUrls.urlF = ApiUrls.urlF.replace("mobile.server.example", host);
        ApiUrls.urlAL = ApiUrls.urlAL.replace("mobile.server.example", host);
        ApiUrls.urlBi = ApiUrls.urlBi.replace("mobile.server.example", host);
        ApiUrls.urlBj = ApiUrls.urlBj.replace("mobile.server.example", host);
        ApiUrls.urlBk = ApiUrls.urlBk.replace("mobile.server.example", host);
        ApiUrls.urlBl = ApiUrls.urlBl.replace("mobile.server.example", host);
        ApiUrls.urlBm = ApiUrls.urlBm.replace("mobile.server.example", host);
        ApiUrls.urlBn = ApiUrls.urlBn.replace("mobile.server.example", host);
        ApiUrls.urlBo = ApiUrls.urlBo.replace("mobile.server.example", host);
        ApiUrls.urlBp = ApiUrls.urlBp.replace("mobile.server.example", host);
        ApiUrls.urlBq = ApiUrls.urlBq.replace("mobile.server.example", host);
        ApiUrls.urlBs = ApiUrls.urlBs.replace("mobile.server.example", host);
        ApiUrls.urlBt = ApiUrls.urlBt.replace("mobile.server.example", host);
        ApiUrls.urlBu = ApiUrls.urlBu.replace("mobile.server.example", host);
        ApiUrls.urlBv = ApiUrls.urlBv.replace("mobile.server.example", host);
        ApiUrls.urlBw = ApiUrls.urlBw.replace("mobile.server.example", host);
        ApiUrls.urlBx = ApiUrls.urlBx.replace("mobile.server.example", host);
        ApiUrls.urlBy = ApiUrls.urlBy.replace("mobile.server.example", host);
        ApiUrls.urlBz = ApiUrls.urlBz.replace("mobile.server.example", host);
        ApiUrls.urlBA = ApiUrls.urlBA.replace("mobile.server.example", host);
        ApiUrls.urlBB = ApiUrls.urlBB.replace("mobile.server.example", host);
        ApiUrls.urlBC = ApiUrls.urlBC.replace("mobile.server.example", host);
        ApiUrls.urlBD = ApiUrls.urlBD.replace("mobile.server.example", host);
    }
}
