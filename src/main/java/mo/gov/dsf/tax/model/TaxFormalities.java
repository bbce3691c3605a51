/*
 * A node in a tree of tax procedures, with a title, optional child groups, a detail record and a
 * link.
 */
package mo.gov.dsf.tax.model;

import androidx.annotation.NonNull;

import f.k.d.e_2;

import java.util.List;

public class TaxFormalities {
    // 标题
    public String title;
    // 子分组
    public List<TaxFormalities> group;
    // 详情
    public TaxFormalitiesDetail detail;
    // Url地址
    public String url;

    public TaxFormalities(TaxFormalitiesDetail detail) {
        this.detail = detail;
    }

    @NonNull
    @Override
    public String toString() {
        // Creates a new helper on each call and returns what it produces for this object.
        return new e_2().r(this);
    }
}
