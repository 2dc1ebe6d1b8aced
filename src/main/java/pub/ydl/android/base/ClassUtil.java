/*
 * Reflection helper that finds which concrete class a subclass supplied for a generic parameter of
 * a base class. getGenericClass walks from the given class up the superclass chain and asks
 * getSonClass at each level. The first level whose generic superclass has a matching argument
 * wins, and the bound itself is returned when no level matches.
 */
package pub.ydl.android.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
class ClassUtil {

    /**
     * 获取想要的类型
     */
    public static <SON_CLASS> Class<SON_CLASS> getGenericClass(Class clazz, Class<? super SON_CLASS> targetGeneric) {
        Class genericClass = null;
        // For Foo extends AbsDBActivity<FooBinding> with target ViewModel, Foo's level holds only
        // FooBinding, so the loop moves up; AbsDBActivity's superclass
        // AbsDBVMActivity<AndroidViewModel, DB> then yields AndroidViewModel.
        while (genericClass == null && clazz != null) {
            genericClass = getSonClass(clazz, targetGeneric);
            clazz = clazz.getSuperclass();
        }
        if (genericClass != null) {
            return genericClass;
        }
        // Unchecked: when nothing matched, the bound itself is returned rather than a subclass of
        // it.
        return (Class<SON_CLASS>) targetGeneric;
    }

    /**
     * 在父类的泛型参数中查找 targetGeneric 的子类，有则返回，无则返回null
     */
    private static Class getSonClass(Class clazz, Class targetGeneric) {
        //BaseClass<T extends BaseModel>
        Type type = clazz.getGenericSuperclass();
        // 是参数化类型
        if (type instanceof ParameterizedType) {
            // 强制转型
            ParameterizedType pt = (ParameterizedType) type;
            // 取得泛型的类型参数
            Type[] types = pt.getActualTypeArguments();
            // Arguments are checked in declaration order and the first assignable one is returned,
            // so two arguments with the same bound always resolve to the first.
            for (Type argType : types) {
                // Type variables such as an unresolved DB are neither Class nor ParameterizedType,
                // so they are skipped and the search goes on up the chain.
                if (argType instanceof Class) {
                    Class mClass = (Class) argType;
                    if (targetGeneric.isAssignableFrom(mClass)) {
                        return mClass;
                    }
                } else if (argType instanceof ParameterizedType) {
                    // For an argument such as Foo<Bar>, only its raw class Foo is tested against
                    // the target.
                    ParameterizedType parameterizedType = (ParameterizedType) argType;
                    //用来获取属于Class类对象 modelType
                    Type rawType = parameterizedType.getRawType();
                    if (rawType instanceof Class) {
                        Class mClass = (Class) rawType;
                        if (targetGeneric.isAssignableFrom(mClass)) {
                            return mClass;
                        }
                    }
                }
            }
        }
        return null;
    }
}
