/*
 * Thin front for FluencyDao that caps the table at 1000 rows: save drops new entries once the
 * count reaches 1000, until clear empties the table.
 */
package com.talreren.lib.qms.fluency.db;

import java.util.List;

public class FluencyDaoUtil {

    public FluencyDao dao;

    public FluencyDaoUtil(){
        dao = new FluencyDao();
    }

    public void clear(){
        dao.clear();
    }

    public <T> void save(T t){
        if(dao != null && dao.count() < 1000L){
            dao.saveEntity(t);
        }
    }

    public <T> List<T> loadAll(Class<T> entityClass){
        return dao.loadAll(entityClass);
    }

}
