/*
 * Holds enum helpers: valueOf finds a constant by its ordinal position, and values rejects classes
 * that are not enums.
 */
package com.vallalor.cloudmeeting.meet.sdk;

public class EnumsUtil {
   public interface IStringEnum {
      static IStringEnum fromValue(String value) {
         return null;
      }

      String getValue();
   }

   public interface IEnum {
      int getValue();
   }

   /**
    * Matches on ordinal(), not on IEnum.getValue(). For example,
    * valueOf(MediaType.DeviceType.class, 1) returns MICROPHONE, while -1 or 3 returns null, as
    * does an enum with no constants.
    */
   public static <T extends Enum<T>> T valueOf(Class<T> enumType, int value) {
      T[] constants = values(enumType);
      if (constants != null && constants.length != 0) {
         for (T constant : constants) {
            if (constant.ordinal() == value) {
               return constant;
            }
         }
         return null;
      }
      return null;
   }

   private static <T extends Enum<T>> T[] values(Class<T> clazz) {
      if (!clazz.isEnum()) {
         throw new IllegalArgumentException("Class[" + clazz + "] is not Enum");
      } else {
         return clazz.getEnumConstants();
      }
   }
}
