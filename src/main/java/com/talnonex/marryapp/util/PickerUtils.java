/*
 * Parses JSON server responses whose "result" array holds places, school groups, education levels,
 * income brackets or paper types, and stores them in static lists that pickers and the ToolUtils
 * lookups read. Each name list has an id list kept at the same indexes, so a position found in one
 * list picks the matching entry in the other. The loaders append and never clear, so loading the
 * same data twice duplicates every entry. Place rows arrive flat and are rebuilt into a province,
 * city and area tree by matching each row's parentId to its parent's id.
 */
package com.talnonex.marryapp.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PickerUtils
{
    /**
     * Top level of the place tree: provinces.get(p) names the province whose id is
     * provinces_id.get(p), and cities.get(p) and areas.get(p) hold its children, so all six place
     * lists must stay index-aligned.
     */
    public static ArrayList<String> provinces=new ArrayList<>();
    /**
     * cities.get(p).get(c) is city c of province p, and areas.get(p).get(c) lists that city's
     * areas, so a full area lookup needs both a province index and a city index.
     */
    public static ArrayList<ArrayList<String>> cities=new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> areas=new ArrayList<>();
    public static ArrayList<Integer> provinces_id=new ArrayList<>();
    public static ArrayList<ArrayList<Integer>> cities_id=new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<Integer>>> areas_id=new ArrayList<>();

    /**
     * The outer index follows the order of rows in the school result; ToolUtils.formatSchool reads
     * it with a province index, so that order is expected to match provinces.
     */
    public static ArrayList<ArrayList<String>> schools = new ArrayList<>();
    public static ArrayList<ArrayList<Integer>> schools_id = new ArrayList<>();

    public static ArrayList<String> edu = new ArrayList<>();
    public static ArrayList<Integer> edu_id = new ArrayList<>();

    public static ArrayList<String> income = new ArrayList<>();
    public static ArrayList<Integer> income_id = new ArrayList<>();

    /**
     * Kept as parsed; ToolUtils.findPaperType scans it for pkId, and it stays null until
     * loadPaperType runs.
     */
    public static JSONArray paperList;

    public static JSONArray incomeArr;

    /**
     * Each loader expects a JSON object with a "result" array; a missing key gives a null array,
     * and the place, school, education and income builders then fail on result.size().
     */
    public static void loadPlace(String string)
    {
        JSONObject object=JSON.parseObject(string);
        JSONArray result=object.getJSONArray("result");
        getPlace(result);
    }

    public static void loadSchool(String string)
    {
        JSONObject object=JSON.parseObject(string);
        JSONArray result=object.getJSONArray("result");
        getSchool(result);
    }

    public static void loadEdu(String string)
    {
        JSONObject object=JSON.parseObject(string);
        JSONArray result=object.getJSONArray("result");
        getEdu(result);
    }

    public static void loadIncome(String string)
    {
        JSONObject object=JSON.parseObject(string);
        JSONArray result=object.getJSONArray("result");
        getIncome(result);
    }

    public static void loadPaperType(String string)
    {
        JSONObject object=JSON.parseObject(string);
        JSONArray result=object.getJSONArray("result");
        getPaperType(result);
    }

    private static void getPaperType(JSONArray result)
    {
        paperList = result;
    }

    private static void getIncome(JSONArray result)
    {
        // The raw array is kept alongside the formatted labels.
        incomeArr = result;
        for (int i = 0; i < result.size(); i++)
        {
            JSONObject object = result.getJSONObject(i);
            Integer id = object.getInteger("id");
            Integer minIncome = object.getInteger("minIncome");
            Integer maxIncome = object.getInteger("maxIncome");
            String text;
            // Example: min 0 and max 3000 give "3000元以下", min 20000 and max null give "20000元以上",
            // min 5000 and max 8000 give "5000-8000元".
            if (minIncome == 0)
            {
                text = maxIncome + "元以下";
            }
            else if (maxIncome == null)
            {
                text = minIncome + "元以上";
            }
            else
            {
                text = minIncome + "-" + maxIncome + "元";
            }
            income.add(text);
            income_id.add(id);
        }
    }

    private static void getEdu(JSONArray result)
    {
        for (int i = 0; i < result.size(); i++)
        {
            JSONObject tempObj = result.getJSONObject(i);
            Log.e("TTAT", tempObj.getString("education"));
            // edu and edu_id grow in step, one entry per row, so ToolUtils.getEdu can map an id to
            // its label by index.
            edu.add(tempObj.getString("education"));
            edu_id.add(tempObj.getInteger("id"));
        }
    }

    private static void getSchool(JSONArray result)
    {
        for(int i=0;i<result.size();i++)
        {
            // Each row holds one group's schoolList, which becomes one inner list even when it is
            // empty, so outer indexes stay aligned with the rows.
            JSONArray tempSchoolArr = result.getJSONObject(i).getJSONArray("schoolList");
            ArrayList<String> tempSchool = new ArrayList<>();
            ArrayList<Integer> tempSchoolId = new ArrayList<>();
            for(int j = 0; j < tempSchoolArr.size(); j++)
            {
                JSONObject tempSchoolObj = tempSchoolArr.getJSONObject(j);
                String name = tempSchoolObj.getString("cName");
                // getIntValue yields 0 when cId is absent, so such a school gets id 0 rather than
                // null.
                Integer id  = tempSchoolObj.getIntValue("cId");
                tempSchool.add(name);
                tempSchoolId.add(id);
            }
            schools.add(tempSchool);
            schools_id.add(tempSchoolId);
        }
    }

    /**
     * Builds the tree in three levels. parentId 0 marks a province, a province's id is the
     * parentId of its cities, and a city's id is the parentId of its areas. Each lookup scans only
     * the rows that earlier lookups have not yet removed from result.
     */
    private static void getPlace(JSONArray result)
    {
        List<Obj> temp_provinces=getListByParentId(result,0);
        for(int i=0;i<temp_provinces.size();i++)
        {
            Obj obj=temp_provinces.get(i);
            String name=obj.name;
            Integer id_1=obj.id;
            List<Obj> temp_cities=getListByParentId(result,id_1);
            ArrayList<String> temp_cities_String=new ArrayList<>();
            ArrayList<Integer> temp_cities_Integer = new ArrayList<>();
            ArrayList<ArrayList<String>> temp_areas_String=new ArrayList<>();
            ArrayList<ArrayList<Integer>> temp_areas_Integer = new ArrayList<>();
            for(int j=0;j<temp_cities.size();j++)
            {
                Obj obj2=temp_cities.get(j);
                String name_2=obj2.name;
                Integer id_2 = obj2.id;
                temp_cities_String.add(name_2);
                temp_cities_Integer.add(id_2);
                List<Obj> temp_areas=getListByParentId(result,id_2);
                ArrayList<String> temp_areas_String_In=new ArrayList<>();
                ArrayList<Integer> temp_areas_Integer_In = new ArrayList<>();
                // A city with no areas still gets an empty inner list, which keeps areas aligned
                // with cities.
                add_temp(temp_areas,temp_areas_String_In,temp_areas_Integer_In);
                temp_areas_String.add(temp_areas_String_In);
                temp_areas_Integer.add(temp_areas_Integer_In);
            }
            provinces.add(name);
            provinces_id.add(id_1);
            cities.add(temp_cities_String);
            cities_id.add(temp_cities_Integer);
            areas.add(temp_areas_String);
            areas_id.add(temp_areas_Integer);
        }
        Log.e("TAG","省份加载完成");
    }

    private static void add_temp(List<Obj> temp,List<String> temp_String,List<Integer> temp_Integer)
    {
        for(int i=0;i<temp.size();i++)
        {
            Obj obj=temp.get(i);
            String name=obj.name;
            Integer id=obj.id;
            temp_String.add(name);
            temp_Integer.add(id);
        }

    }

    /**
     * Collects the rows whose parentId equals parentId, in array order, and removes them from
     * result. The caller's array therefore shrinks as getPlace proceeds, and each row is claimed
     * at most once. A row without parentId reads as 0 and is taken as a province. Example: the
     * rows [A parent 0, B parent 1, C parent 0] with parentId 0 return A and C and leave [B].
     */
    private static List<Obj> getListByParentId(JSONArray result,int parentId)
    {
        List<Obj> obj_list=new ArrayList<>();
        int i=0;
        while(i<result.size())
        {
            JSONObject tempObj = result.getJSONObject(i);
            int tempObjId = tempObj.getIntValue("id");
            if(parentId == tempObj.getIntValue("parentId"))
            {
                // After a removal i stays the same, because the next row shifts into slot i.
                result.remove(i); // 移除开销大，遍历开销大。
                Obj tempTempObj = new Obj(tempObjId, tempObj.getString("name"));
                obj_list.add(tempTempObj);
            }
            else
            {
                i++;
            }
        }

        return obj_list;
    }

    /**
     * Holds one place row's id and name until getPlace copies them into the name and id lists.
     */
    private static class Obj{
        public int id;
        public String name;

        Obj( int id, String name)
        {
            this.id = id;
            this.name = name;
        }
    }
}
