/*
 * Shows one fragment at a time in a container, chosen by index from a list of fragments and tags.
 * Each fragment is added to the FragmentManager the first time it is shown, and the others are
 * hidden. Tags are looked up in the manager first, so fragments the system has restored are reused
 * instead of duplicated. The fragments and tags lists must stay index-aligned, which addFragment
 * maintains by appending to both.
 */
package app.base.arch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentSwitcher {

   public List<Fragment> fragments = new ArrayList<>();
   public List<String> tags = new ArrayList<>();
   /**
    * -1 until the first switchTo, so the first switch to any position always runs the hide loop.
    */
   public int currentIndex = -1;
   public FragmentManager fragmentManager;
   public int containerId;


   public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
      this.fragmentManager = fragmentManager;
      this.containerId = containerId;
   }

   /**
    * When fragmentManager.findFragmentByTag(tag) returns a fragment, that one is stored instead of the given one.
    */
   public void addFragment(Fragment fragment, String tag) {
      Fragment existing = fragmentManager.findFragmentByTag(tag);
      if (existing == null) {
         existing = fragment;
      }
      fragments.add(existing);
      tags.add(tag);
   }



   public int getCurrentIndex() {
      return currentIndex;
   }

   public Fragment getFragment(int position) {
      // Only the upper bound is checked; a negative position throws.
      return position < fragments.size() ? fragments.get(position) : null;
   }

   public int getCount() {
      return fragments.size();
   }

   public void switchTo(int position) {

      FragmentTransaction txn = fragmentManager.beginTransaction();
      Fragment toFragment = fragmentManager.findFragmentByTag(tags.get(position));
      // Not yet in the manager, so it is added and hidden in this transaction and then shown
      // below.
      if (toFragment == null) {
         toFragment = fragments.get(position);
         txn.add(containerId, toFragment, tags.get(position));
         txn.hide(toFragment);
      }

      // Hides every other fragment the manager already holds; this is skipped when the current
      // position is selected again.
      if (position != currentIndex) {
         for (int i = 0; i < fragments.size(); i++) {
            if (i != position) {
               Fragment keep = fragmentManager.findFragmentByTag(tags.get(i));
               if (keep != null) {
                  txn.hide(fragments.get(i));
               }
            }
         }
      }
      txn.show(toFragment);
      currentIndex = position;
      // Commits even after the state has been saved, then applies the transaction at once so the
      // manager's tag lookups reflect it straight away.
      txn.commitAllowingStateLoss();
      fragmentManager.executePendingTransactions();
   }
}
