/*
 * Holds the login reply: an int status and msg around a DataBean of twenty string fields covering
 * the user, department, post, enterprise, manager, real-name flag and token. Ids such as id,
 * departId, postId, entId and managerId are strings here even where they look numeric, so
 * comparing them with ints needs a parse. Eighteen fields have setters. setListingStandardUrl and
 * industryName have getters only, so code holding a DataBean can change the profile or token
 * locally but not those two.
 */
package com.base.emergency_bureau.ui.bean;

/**
 * The login reply: the user's profile and token.
 */
public class UserBean {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A string here, while UserNameListBean.DataBean keeps its id as an int, so matching users
         * across the two needs a conversion.
         */
        private String id;
        private String name;
        private String loginName;
        private String departId;
        private String departName;
        /**
         * Identity card number kept as plain text; its format is not checked here.
         */
        private String idCard;
        private String imgPath;
        private String postId;
        private String post;
        private String rank;
        private String role;
        private String entId;
        private String entName;
        private String educationType;
        private String manager;
        private String managerId;
        /**
         * A string, not a boolean, so a check compares text codes rather than true or false.
         */
        private String isRealname;
        /**
         * setToken replaces only this field and leaves the other nineteen as they are.
         */
        private String token;
        /**
         * This field and industryName have no setter, so they stay null unless they are filled
         * without one.
         */
        private String setListingStandardUrl;
        private String industryName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getDepartId() {
            return departId;
        }

        public void setDepartId(String departId) {
            this.departId = departId;
        }

        public String getDepartName() {
            return departName;
        }

        public void setDepartName(String departName) {
            this.departName = departName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public String getPostId() {
            return postId;
        }

        public void setPostId(String postId) {
            this.postId = postId;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getEducationType() {
            return educationType;
        }

        public void setEducationType(String educationType) {
            this.educationType = educationType;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public String getManagerId() {
            return managerId;
        }

        public void setManagerId(String managerId) {
            this.managerId = managerId;
        }

        public String getIsRealname() {
            return isRealname;
        }

        public void setIsRealname(String isRealname) {
            this.isRealname = isRealname;
        }

        public String getSetListingStandardUrl() {
            return setListingStandardUrl;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
