package com.talreren.lib.qms.fluency.db;

import com.talreren.zaloggo.utils.JsonUtils;

import java.io.Serializable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.jetbrains.annotations.NotNull;

@Entity
public class FluencyDbBean implements Serializable {
    private static final long serialVersionUID = -267009861711807733L;
    @Id(autoincrement = true)
    private Long id;
    public String json;

    public FluencyDbBean() {
    }


    public Long getId() {
        return this.id;
    }

    public String getJson() {
        return this.json;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    @NotNull
    public String toString() {
        return JsonUtils.toJson(this);
    }

    @Generated(hash = 59492801)
    public FluencyDbBean(Long id, String json) {
        this.id = id;
        this.json = json;
    }

}
