// What the data-binding compiler generates for the app: the merged mapper that DataBindingUtil
// creates, over the mappers of the app's modules (each adds the mappers of its dependencies).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Once com.talreren.near.DataBinderMapperImpl is in the build it alone is enough (it collects
    // every module's mapper). Until then each module's mapper is added here when its module joins
    // the build:
    //   com.talreren.common.DataBinderMapperImpl
    //   com.talreren.business.DataBinderMapperImpl
    //   com.talreren.message.DataBinderMapperImpl
    //   com.talreren.module_research.DataBinderMapperImpl
    //   com.talreren.near.login.DataBinderMapperImpl
    //   com.talreren.near.mine.DataBinderMapperImpl
    //   com.talreren.near.recommend.DataBinderMapperImpl
    //   com.talreren.near.certification.DataBinderMapperImpl
    //   com.talreren.near.assignment.DataBinderMapperImpl
    //   com.talreren.near.DataBinderMapperImpl
    addMapper(new com.talreren.base.DataBinderMapperImpl());
    addMapper(new com.talreren.near.login.DataBinderMapperImpl());
    addMapper(new com.talreren.near.mine.DataBinderMapperImpl());
  }
}
