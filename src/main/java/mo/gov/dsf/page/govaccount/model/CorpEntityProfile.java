/*
 * Profile of a corporate-entity account. getPartName chooses a display name from the two stored
 * names by the context's language and falls back to the entities' names. isDSFAuthorization checks
 * whether any entity has a service owned by entity "256".
 */
package mo.gov.dsf.page.govaccount.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.utils.LocaleUtils;

public class CorpEntityProfile extends BaseProfile{

    public List<CorpEntity> entities;
    public String contactPhone;

    public String mCorpDsfNameCn;

    public String mCorpDsfNamePt;

    public CorpEntityProfile(){
        setAccountType("Corp-Entity");
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public List<CorpEntity> getEntities() {
        return entities;
    }

    public void setMCorpDsfNameCn(String mCorpDsfNameCn) {
        this.mCorpDsfNameCn = mCorpDsfNameCn;
    }

    public void setMCorpDsfNamePt(String mCorpDsfNamePt) {
        this.mCorpDsfNamePt = mCorpDsfNamePt;
    }

    /**
     * In a Chinese locale the Cn name is preferred and the Pt name is the fallback; otherwise the
     * order is reversed. For example, in a Chinese locale with Cn empty and Pt "X", the result is
     * "X".
     */
    public String getPartName(Context context){

        if(LocaleUtils.isZH(context)) {
            //zh
            if (!TextUtils.isEmpty(mCorpDsfNameCn)) {
                return mCorpDsfNameCn;
            }else if(!TextUtils.isEmpty(mCorpDsfNamePt)){
                return mCorpDsfNamePt;
            }
        }else{
            if (!TextUtils.isEmpty(mCorpDsfNamePt)) {
                return mCorpDsfNamePt;
            }else if(!TextUtils.isEmpty(mCorpDsfNameCn)){
                return mCorpDsfNameCn;
            }
        }

        // Reached only when both stored names are empty. A null list returns "", and an empty list
        // also ends as "".
        List<CorpEntity> entities = getEntities();

        if(entities ==null)
            return "";

        StringBuffer sb = new StringBuffer();

        // The language for the joined names comes from the application instance, not from the
        // context parameter. Two entities named "A" and "B" give "A,B", and a null name is
        // appended as "null".
        boolean isTC = LocaleUtils.isZH(CustomApplication.getInstance());

        for(CorpEntity entity : entities){
            if(sb.length()>0){
                sb.append(",");
            }
            sb.append(isTC ? entity.getNameZhHant() : entity.getNamePt());
        }

        return sb.toString();

    }

    /**
     * True as soon as any entity's hasService256 is true; a null or empty entities list gives
     * false.
     */
    public boolean isDSFAuthorization(){
        boolean result = false;
        if(entities!=null && !entities.isEmpty()){
            for(CorpEntity corpEntity : entities){
                if(corpEntity.hasService256()){
                    result = true;
                    break;
                }
            }
        }
        return result;
    }
}
