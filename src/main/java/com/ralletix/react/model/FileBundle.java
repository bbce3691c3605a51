/*
 * Holds what injectReact needs to start a host from a file: a bundle name, a bundle file path, a
 * developer-support flag and optional parameters for the root view. getReactName derives the
 * host's React name from the bundle name, so app.bundle gives app and app gives app.android.
 */
package com.ralletix.react.model;

import java.io.Serializable;
import java.util.HashMap;

public class FileBundle implements Serializable {

  private static final long serialVersionUID = -4622026213450909855L;

  private String bundleName;
  private String bundleFile;
  private boolean useDeveloperSupport;
  /**
   * Only String, Integer, Long, Boolean and Float values survive when ReactActivityDelegate copies
   * these into a Bundle; other types are dropped.
   */
  private HashMap<String, Object> parameters;

  public FileBundle() {}

  // Public Method
  public String getBundleFile() {
    return bundleFile;
  }

  public String getBundleName() {
    return bundleName;
  }

  public HashMap<String, Object> getParameters() {
    return parameters;
  }

  public String getReactName() {
    // A null bundleName throws NullPointerException here.
    if (bundleName.endsWith(".bundle")) {
      return bundleName.replace(".bundle", "");
    } else {
      return bundleName + ".android";
    }
  }

  public boolean isUseDeveloperSupport() {
    return useDeveloperSupport;
  }

  public void setBundleFile(String bundleFile) {
    this.bundleFile = bundleFile;
  }

  public void setBundleName(String bundleName) {
    this.bundleName = bundleName;
  }

  public void setParameters(HashMap<String, Object> parameters) {
    this.parameters = parameters;
  }

  public void setUseDeveloperSupport(boolean useDeveloperSupport) {
    this.useDeveloperSupport = useDeveloperSupport;
  }
}
