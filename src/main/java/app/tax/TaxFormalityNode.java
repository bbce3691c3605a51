/*
 * Tree node holding an optional formality detail, a title, a URL and child nodes; toString
 * serializes the node and its whole subtree to JSON with Gson.
 */
package app.tax;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.List;

public class TaxFormalityNode {
    public TaxFormalityDetail detail;

    /**
     * child nodes
     */
    public List<TaxFormalityNode> group;

    public String title;

    public String url;

    public TaxFormalityNode(TaxFormalityDetail detail) {
        this.detail = detail;
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
