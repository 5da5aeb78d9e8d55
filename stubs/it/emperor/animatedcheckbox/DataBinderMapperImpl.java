/* Stand-in for the data-binding mapper of the AnimatedCheckBox library (it.emperor.animatedcheckbox, not served by any registry here): the library has no binding layouts, so it maps none; binding ids are named from its BR. */
package it.emperor.animatedcheckbox;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        for (Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == localId) return field.getName();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
