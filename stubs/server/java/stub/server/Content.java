package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Business API stand-in: comments on profiles, papers, reports and feedback (SERVER.md §2.4). */
final class Content {

    static void routes() {
        ApiServer.on("userComment/getUserCommentList", c -> {
            Member me = c.me();
            int owner = c.p.getIntValue("otherUserId");
            List<JSONObject> about = new ArrayList<>();
            for (JSONObject r : Db.comments) if (r.getIntValue("otherUserId") == owner) about.add(r);
            Collections.reverse(about);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : Db.page(about, c.p)) {
                JSONObject v = r.clone();
                Member author = Db.members.get(r.getInteger("userId"));
                v.put("picture", author.p.getString("picture"));
                v.put("nickName", author.p.getString("nickName"));
                list.add(v);
                if (owner == me.id) r.put("state", "1");
            }
            JSONObject page = new JSONObject();
            page.put("list", list);
            page.put("total", about.size());
            return page;
        });
        ApiServer.on("userComment/addComment", c -> {
            Member me = c.me();
            Db.member(c.p.getInteger("otherUserId"));
            Db.record(Db.comments, me, c.p, "otherUserId", "comment").put("state", "0");
            return null;
        });
        ApiServer.on("userComment/deleteComment", c -> {
            Member me = c.me();
            for (JSONObject r : Db.comments)
                if (r.getInteger("pkId").equals(c.p.getInteger("pkId"))
                        && (r.getIntValue("userId") == me.id || r.getIntValue("otherUserId") == me.id)) {
                    Db.comments.remove(r);
                    return null;
                }
            throw new ApiServer.Fail(10004, "评论不存在");
        });
        ApiServer.on("userComment/getIsNewMessage", c -> {
            Member me = c.me();
            int unread = 0;
            for (JSONObject r : Db.comments)
                if (r.getIntValue("otherUserId") == me.id && "0".equals(r.getString("state"))) unread++;
            return unread;
        });
        ApiServer.on("userThesis/getUserThesisList", c -> {
            c.me();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : Db.papers)
                if (r.getIntValue("userId") == c.p.getIntValue("otherUserId") && "0".equals(r.getString("state"))) out.add(r);
            return out;
        });
        ApiServer.on("userThesis/addUserThesis", c -> {
            JSONObject r = Db.record(Db.papers, c.me(), c.p, "journalType", "journalTitle", "impactFactor",
                    "journalLevel", "authorRanking");
            r.put("state", "0");
            r.put("gmtModified", r.get("gmtCreate"));
            return null;
        });
        ApiServer.on("userThesis/delUserThesis", c -> {
            JSONObject r = Db.own(Db.papers, c.me(), c.p.getInteger("pkId"));
            r.put("state", "1");
            r.put("gmtModified", Db.fmt(new Date()));
            return null;
        });
        ApiServer.on("tip/addTip", c -> {
            Member me = c.me();
            Db.member(c.p.getInteger("cToUserId"));
            Db.record(Db.tips, me, c.p, "cToUserId", "cTypeId", "cPicture", "cContent");
            System.out.println("[api] report from user " + me.id + ": " + c.p);
            return null;
        });
        ApiServer.on("feedback/addFeedback", c -> {
            Member me = c.me();
            Db.record(Db.feedbacks, me, c.p, "problem", "contact");
            System.out.println("[api] feedback from user " + me.id + ": " + c.p);
            return null;
        });
    }
}
