/*
 * A place held as plain public fields: contact details, coordinates and map links, plus a nested
 * list of sub-departments, each holding offices and dated working periods that are split into hour
 * slots.
 */
package place;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.List;

public class PlaceInfo {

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
    /**
     * Null when absent; by default Gson leaves null fields out of the toString JSON.
     */
    public List<SubDepartment> subDepartment;

    public static class SubDepartment {

        public String subName;
        public List<Office> group;
        public List<WorkTime> period;

        public static class Office {

            public String name;
            public String desc;
            public String location;
        }

        public static class WorkTime {

            public String date;
            public List<TimeSlot> timelist;

            public static class TimeSlot {

                public String hour;
            }
        }
    }
}
