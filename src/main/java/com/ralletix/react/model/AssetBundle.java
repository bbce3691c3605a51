package com.ralletix.react.model;

import java.io.Serializable;

public class AssetBundle implements Serializable {

  private static final long serialVersionUID = 4082815901418294237L;

  private String bundleName;
  private String componentName;
  private boolean useDeveloperSupport;

  public AssetBundle() {}

  public AssetBundle(String bundleName, String componentName) {
    this.bundleName = bundleName;
    this.componentName = componentName;
  }

  // Public Methods

  public String getBundleFile() {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append("assets://");
    stringBuffer.append(bundleName);
    // bundleName must be set first; a null name throws NullPointerException here and in
    // getReactName.
    if (!bundleName.endsWith(".bundle")) {
      stringBuffer.append(".android.bundle");
    }
    return stringBuffer.toString();
  }

  public String getBundleName() {
    return bundleName;
  }

  public String getComponentName() {
    return componentName;
  }

  public String getReactName() {
    if (bundleName.endsWith(".bundle")) {
      // replace removes every occurrence, so a.bundle.x.bundle becomes a.x.
      return bundleName.replace(".bundle", "");
    } else {
      return bundleName + ".android";
    }
  }

  public boolean isUseDeveloperSupport() {
    return useDeveloperSupport;
  }

  public void setBundleName(String bundleName) {
    this.bundleName = bundleName;
  }

  public void setComponentName(String componentName) {
    this.componentName = componentName;
  }

  public void setUseDeveloperSupport(boolean useDeveloperSupport) {
    this.useDeveloperSupport = useDeveloperSupport;
  }
}
