/*
 * One-argument function that reads its argument as an int index and returns null. The two shared
 * instances differ only in classId, and both branches run the same steps.
 */
package be.pellatix.lfvp.designsystem;

import kotlin.jvm.functions.Function1;

public final class LazyGridScope$items$2 implements Function1 {
   public static final LazyGridScope$items$2 INSTANCE = new LazyGridScope$items$2(0);
   public static final LazyGridScope$items$2 OTHER_INSTANCE = new LazyGridScope$items$2(1);
   public final int classId;

   public LazyGridScope$items$2(int classId) {
      this.classId = classId;
   }

   // Both variants take the item index and yield null.
   @Override
   public final Object invoke(Object index) {
      // A non-Number argument makes the cast throw ClassCastException, and a null one throws
      // NullPointerException, before null can be returned.
      switch (classId) {
         case 0:
            {
               ((Number) index).intValue();
               break;
            }
         default:
            {
               ((Number) index).intValue();
               break;
            }
      }
      return null;
   }
}
