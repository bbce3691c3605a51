/*
 * String codes that the modules pass as the code when rejecting promises.
 */
package mo.gov.dsf.react.module;

public enum ReactApiError {
    // 失败
    CODE_401 ("401"),
    CODE_404 ("404"),
    ;

    private String error;

    ReactApiError(String code) {
        this.error = code;
    }

    public String getError() {
        return error;
    }
}
