/*
 * A node with a duration and two child lists, leaves and containers. Lookups scan one list for a
 * code. toString prints the code and both lists, nesting through each child's own toString.
 */
package app.osd;

import java.util.ArrayList;
import java.util.Arrays;

public final class ContainerAtom extends Atom {
   public final ArrayList containers;
   public final long duration;
   public final ArrayList leaves;

   public ContainerAtom(int type, long duration) {
      super(type);
      this.duration = duration;
      this.leaves = new ArrayList();
      this.containers = new ArrayList();
   }

   /**
    * Compares each child's flags, where the int constructor stored its code. The first match wins,
    * and null means none was found.
    */
   public ContainerAtom findContainer(int type) {
      int size = this.containers.size();

      for(int index = 0; index < size; ++index) {
         ContainerAtom container = (ContainerAtom)this.containers.get(index);
         if(container.flags == type) {
            return container;
         }
      }

      return null;
   }

   /**
    * Same scan over leaves; an element that is not a ReferenceAtom throws ClassCastException.
    */
   public ReferenceAtom findLeaf(int type) {
      int size = this.leaves.size();

      for(int index = 0; index < size; ++index) {
         ReferenceAtom leaf = (ReferenceAtom)this.leaves.get(index);
         if(leaf.flags == type) {
            return leaf;
         }
      }

      return null;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(fourccToString(this.flags));
      builder.append(" leaves: ");
      builder.append(Arrays.toString(this.leaves.toArray()));
      builder.append(" containers: ");
      builder.append(Arrays.toString(this.containers.toArray()));
      return builder.toString();
   }
}
