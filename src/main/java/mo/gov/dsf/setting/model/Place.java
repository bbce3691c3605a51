package mo.gov.dsf.setting.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.List;

public class Place {

    @NonNull
    @Override
    public String toString() {
        // serialises the whole object, sub-departments included, as JSON.
        return new Gson().toJson(this);
    }

    public String name;
    public String address;
    public String tel;
    public String telName;
    public String coords;
    public String mapImage;
    public String mapURL;
    public List<SubDepartmentBean> subDepartment;

    public static class SubDepartmentBean {

        public String subName;
        public List<GroupBean> group;
        public List<PeriodBean> period;

        public static class GroupBean {

            public String name;
            public String desc;
            public String location;
        }

        public static class PeriodBean {

            public String date;
            public List<TimelistBean> timelist;

            public static class TimelistBean {

                public String hour;
            }
        }
    }
}
