/*
 * Appends the cars held by its HomeCarCallback to the fragment's car list, refreshes the car
 * adapter and closes the loading dialog if it is showing.
 */
package app.ui.fragment;

class CarListUiTask implements Runnable {
    final HomeCarCallback owner;

    CarListUiTask(HomeCarCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.cars.addAll(owner.cars);
        owner.fragment.carAdapter.notifyDataSetChanged();
        if (owner.fragment.loadingDialog.isShowing()) {
            owner.fragment.loadingDialog.dismiss();
        }
    }
}
