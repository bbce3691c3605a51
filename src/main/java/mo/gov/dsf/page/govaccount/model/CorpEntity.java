/*
 * Serializable record of a corporate entity: its codes, names, contact details, entity type and
 * list of services.
 */
package mo.gov.dsf.page.govaccount.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CorpEntity implements Serializable {
    public String code;
    public String dsfCode;
    public String abbr;
    public String namePt;
    public String nameZhHans;
    public String nameZhHant;
    public String nameEn;
    public String address;
    public String contactPhone;
    public String email;
    public String commercialCode;
    public EntityType entityType;
    public List<EntityService> govServices;
    public String status;

    public String getNamePt() {
        return namePt;
    }

    public String getNameZhHant() {
        return nameZhHant;
    }

    /**
     * Returns true on the first service whose owner's g2eEntityId equals "256". A null or empty
     * list, or services without an owner, give false.
     */
    public boolean hasService256(){

        boolean result = false;

        if(govServices!=null && !govServices.isEmpty()){
            for(EntityService entityService : govServices){
                if(entityService.getOwner()!=null){
                    if(TextUtils.equals(entityService.getOwner().getG2eEntityId(),"256")){
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }
}
