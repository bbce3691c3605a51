/*
 * A Room entity describing one downloadable app, either a React Native bundle or a web app,
 * together with its local download state. Server metadata such as names, URLs, version and type
 * sits beside local fields: the local id, the downloaded flag, the bundle directory and the
 * download time. The two compare methods merge a freshly fetched record into a stored one.
 * compareAppAttribute copies display attributes in place, while compareAppVersion flags a version
 * or URL change and clears the downloaded flag. initialProperties holds JSON text that
 * decodeProperties turns into the non-persisted parameters map, and buildFileBundle packages the
 * bundle name, file path and parameters into a FileBundle.
 */
package mo.gov.dsf.react.domain;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;
import com.ralletix.react.model.FileBundle;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;

import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.utils.LocaleUtils;

import bundle.BundleVerifier;

/**
 * AppVersion entity is used to define an App (React Native bundle or web app).
 */
@Entity
public class AppVersion
implements Serializable
{
    private static final long serialVersionUID = -4622026213450919855L;

    private String                   id;
    private String                   appName;
    /**
     * isReactApp matches this value case-insensitively against the AppType names.
     */
    private String                   type;
    private String                   bundleName;
    private String                   displayNameTc;
    private String                   displayNameSc;
    private String                   displayNamePt;
    private String                   displayNameEn;
    private String                   componentName;
    private String                   iconUrl;
    private int                      versionCode;
    private String                   versionName;
    private String                   bundleUrl;
    private String                   webUrlZh;
    private String                   webUrlPt;
    private String                   lastModified;

    /**
     * Copied by compareAppAttribute and passed into the FileBundle.
     */
    private boolean                  useDeveloperSupport;
    /**
     * JSON text of the launch parameters; unlike parameters, it is stored in the table.
     */
    private String                   initialProperties;
    @Ignore
    private HashMap<String, Object>  parameters;

    /**
     * A boxed Long, so it may be null.
     */
    @PrimaryKey
    private Long                     localId;
    /**
     * Cleared by compareAppVersion and checked first by verifyBundleFile.
     */
    private boolean                  downloaded;
    /**
     * Directory holding the bundle file; getReactBundleFile builds the file path from it.
     */
    private String                   localBundleDir;
    private Date                     downloadTime;

    /**
     * Convert AppVersion to {@link FileBundle}
     * @return {@link FileBundle}
     */
    @NonNull
    public FileBundle buildFileBundle(){
        // The file path comes from getReactBundleFile, so localBundleDir and bundleName should be
        // set. parameters is passed as it stands and is null until decodeProperties or
        // setParameters has filled it.
        FileBundle fileBundle = new FileBundle();
        fileBundle.setBundleName(bundleName);
        fileBundle.setBundleFile(getReactBundleFile());
        fileBundle.setUseDeveloperSupport(useDeveloperSupport);
        fileBundle.setParameters(parameters);
        return fileBundle;
    }

    /**
     * Compare important App attribute
     * @param newApp new one
     * @return true - any attribute be changed
     *         false - attribute has nothing no change
     */
    public boolean compareAppAttribute(AppVersion newApp){
        // Returns false and leaves this object untouched when the developer flag and all six
        // compared strings match; TextUtils.equals treats two nulls as equal. Otherwise it copies
        // all seven values from newApp, including those that were equal, and returns true.
        if(useDeveloperSupport == newApp.useDeveloperSupport &&
           TextUtils.equals(displayNameTc, newApp.displayNameTc) &&
           TextUtils.equals(displayNameSc, newApp.displayNameSc) &&
           TextUtils.equals(displayNamePt, newApp.displayNamePt) &&
           TextUtils.equals(displayNameEn, newApp.displayNameEn) &&
           TextUtils.equals(iconUrl, newApp.iconUrl) &&
           TextUtils.equals(initialProperties, newApp.initialProperties)){
            return false;
        }
        // Copy new attibute
        useDeveloperSupport = newApp.useDeveloperSupport;
        displayNameTc = newApp.displayNameTc;
        displayNameSc = newApp.displayNameSc;
        displayNamePt = newApp.displayNamePt;
        displayNameEn = newApp.displayNameEn;
        iconUrl = newApp.iconUrl;
        initialProperties = newApp.initialProperties;

        return true;
    }

    /**
     * Compare and version and URL between current and latest version
     * @param newApp newest version
     * @return true - any changes
     *         false - no changes
     */
    public boolean compareAppVersion(AppVersion newApp){
        // Returns false when the version-code condition holds and all seven name, URL and type
        // strings match. Any difference makes it adopt newApp's localId and localBundleDir, clear
        // downloaded and return true. No other fields, versionCode included, are copied here.
        if (versionCode <= newApp.versionCode &&
            TextUtils.equals(webUrlZh, newApp.webUrlZh) &&
            TextUtils.equals(webUrlPt, newApp.webUrlPt) &&
            TextUtils.equals(appName, newApp.appName) &&
            TextUtils.equals(bundleName, newApp.bundleName) &&
            TextUtils.equals(componentName, newApp.componentName) &&
            TextUtils.equals(bundleUrl, newApp.bundleUrl) &&
            TextUtils.equals(type, newApp.type)
        ) {
            return false;
        }
        localId = newApp.getLocalId();
        localBundleDir = newApp.getLocalBundleDir();
        downloaded = false;

        return true;
    }

    /**
     * Decode parameters from initialProperties
     */
    public void decodeProperties(){
        // Does nothing for null or empty text. Gson parses into a raw HashMap, so JSON numbers
        // come back as Double. A parse error is swallowed and leaves parameters as it was.
        if(!TextUtils.isEmpty(initialProperties)){
            Gson gson = new Gson();
            try {
                parameters = gson.fromJson(initialProperties, (Type) HashMap.class);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Encode parameters to initialProperties
     */
    public void encodeProperties(){
        // Skips a null or empty map, so clearing the map never overwrites the existing
        // initialProperties; serialization errors are swallowed in the same way.
        if(parameters!=null && !parameters.isEmpty()) {
            Gson gson = new Gson();
            try {
                initialProperties = gson.toJson(parameters);
            } catch (Exception e) {
            }
        }
    }

    public String getAppName() {
        return appName;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public String getComponentName() {
        return componentName;
    }

    /**
     * Get App display name follow locale
     * @return display name
     */
    public String getDisaplayName() {
        // A Chinese locale gets the traditional Chinese name; every other locale, English
        // included, gets the Portuguese name, and the simplified Chinese and English names are not
        // used here.
        if (LocaleUtils.isZH(CustomApplication.getInstance())) {
            return this.displayNameTc;
        }
        return this.displayNamePt;
    }

    public String getDisplayNameEn() {
        return displayNameEn;
    }

    public String getDisplayNamePt() {
        return displayNamePt;
    }

    public String getDisplayNameSc() {
        return displayNameSc;
    }

    public String getDisplayNameTc() {
        return this.displayNameTc;
    }

    public Date getDownloadTime() {
        return downloadTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getInitialProperties() {
        return initialProperties;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getLocalBundleDir() {
        return localBundleDir;
    }

    public Long getLocalId() {
        return localId;
    }

    /**
     * Get parameter value with String type
     * @param key parameter name
     * @return value
     */
    public String getParameterStringValue(String key){
        // Returns null when the map is missing or empty, lacks the key, or maps it to null;
        // otherwise it returns the value's toString, so a JSON number 3 decoded by Gson reads as
        // "3.0".
        if(parameters==null || parameters.isEmpty()){
            return null;
        }
        Object value = parameters.get(key);
        if (value==null){
            return null;
        }
        return value.toString();
    }

    public HashMap<String, Object> getParameters() {
        return parameters;
    }

    public String getReactBundleFile(){
        // The path is directory, separator, bundle name and ".android.bundle"; for example,
        // directory /data/x and name main give /data/x/main.android.bundle. A null directory
        // yields a path starting with "null".
        StringBuffer fileBuff = new StringBuffer();
        fileBuff.append(localBundleDir)
                .append(File.separator)
                .append(bundleName)
                .append(".android.bundle");
        return fileBuff.toString();
    }

    public String getType() {
        return type;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getWebUrlPt() {
        return this.webUrlPt;
    }

    public String getWebUrlZh() {
        return this.webUrlZh;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    /**
     * Check App is React Native App or not
     * @return true - React Native App
     *         false - otherwise
     */
    public boolean isReactApp(){
        // Case-insensitive match against "REACT"; a null type or any other value, such as "web",
        // counts as not React.
        return AppType.REACT.toString().equalsIgnoreCase(type);
    }

    public boolean isUseDeveloperSupport() {
        return useDeveloperSupport;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setBundleUrl(String bundleUrl) {
        this.bundleUrl = bundleUrl;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setDisplayNameEn(String displayNameEn) {
        this.displayNameEn = displayNameEn;
    }

    public void setDisplayNamePt(String displayNamePt) {
        this.displayNamePt = displayNamePt;
    }

    public void setDisplayNameSc(String displayNameSc) {
        this.displayNameSc = displayNameSc;
    }

    public void setDisplayNameTc(String displayNameTc) {
        this.displayNameTc = displayNameTc;
    }

    public void setDownloadTime(Date downloadTime) {
        this.downloadTime = downloadTime;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitialProperties(String initialProperties) {
        this.initialProperties = initialProperties;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public void setLocalBundleDir(String localBundleDir) {
        this.localBundleDir = localBundleDir;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public void setParameters(HashMap<String, Object> parameters) {
        this.parameters = parameters;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseDeveloperSupport(boolean useDeveloperSupport) {
        this.useDeveloperSupport = useDeveloperSupport;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setWebUrlPt(String webUrlPt) {
        this.webUrlPt = webUrlPt;
    }

    public void setWebUrlZh(String webUrlZh) {
        this.webUrlZh = webUrlZh;
    }

    /**
     * Verify the downloaded React Native bundle file
     * @return true - bundle is downloaded and passes verification
     *         false - otherwise
     */
    public boolean verifyBundleFile() {
        // Short-circuits, so the verifier is called only when the downloaded flag is set; a bundle
        // never marked as downloaded returns false without calling it.
        return isDownloaded() && BundleVerifier.verifyBundleFile(this);
    }
}
