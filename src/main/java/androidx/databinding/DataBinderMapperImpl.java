// What the data-binding compiler generates for the app: the merged mapper that DataBindingUtil
// creates, over the mappers of the app's modules (each adds the mappers of its dependencies).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // com.talreren.near.DataBinderMapperImpl collects every module's mapper, so once it is in the
    // build it alone is enough; it joins when all the modules below are in. Until then the mappers
    // of the modules in the build are added here, and the others by package name: the merged
    // mapper loads <package>.DataBinderMapperImpl when a layout is not found, if that class is
    // in the build by then.
    addMapper(new com.talreren.base.DataBinderMapperImpl());
    addMapper(new com.talreren.business.DataBinderMapperImpl());
    addMapper(new com.talreren.common.DataBinderMapperImpl());
    addMapper(new com.talreren.near.login.DataBinderMapperImpl());
    addMapper(new com.talreren.near.assignment.DataBinderMapperImpl());
    addMapper(new com.talreren.near.certification.DataBinderMapperImpl());
    addMapper(new com.talreren.message.DataBinderMapperImpl());
    addMapper("com.talreren.module_research");
    addMapper("com.talreren.near.mine");
    addMapper("com.talreren.near.recommend");
    addMapper("com.talreren.near");
  }
}
