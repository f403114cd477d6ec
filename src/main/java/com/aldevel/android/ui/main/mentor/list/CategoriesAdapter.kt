/*
 * RecyclerView adapter that shows a leading "All" entry followed by each category and tracks one
 * selection. Position 0 is "All" and position n shows categoriesList[n - 1]. Each button's tag
 * holds its category. The adapter is the shared click listener: a click reads the tag, stores it
 * as the selection, reports it through onCategoryClicked and rebinds every row so the highlight
 * moves.
 */
package com.aldevel.android.ui.main.mentor.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aldevel.android.R
import com.aldevel.android.model.Category

class CategoriesAdapter(
    private val mContext: Context,
    private val categoriesList: ArrayList<Category>,
    val onCategoryClicked: (category: Category?) -> Unit
) :
    RecyclerView.Adapter<CategoriesAdapter.CategoriesViewHolder>(), View.OnClickListener {
    /**
     * Null means "All" is selected, which is the starting state.
     */
    var currentSelectedCategory: Category? = null

    companion object {
        const val ALL_CATEGORY = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder {
        val inflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        return CategoriesViewHolder(
            inflater.inflate(
                R.layout.item_category,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // We have to add 1 to add category "All"
        return categoriesList.count() + 1
    }

    override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
        if (position == ALL_CATEGORY) {
            holder.categoryTextView.text = mContext.getString(R.string.all)
            holder.categoryButton.tag = null
            setSelectionButton(holder.categoryButton, currentSelectedCategory == null)
        } else {
            // Shifts past the "All" row, so position 3 shows categoriesList[2].
            val category = categoriesList[position - 1]
            holder.categoryTextView.text = category.getNameTranslation()
            holder.categoryButton.tag = category

            // Selection is matched by name rather than identity, so an equal-named Category
            // instance still highlights.
            setSelectionButton(holder.categoryButton, currentSelectedCategory?.name.equals(category.name))
        }

        holder.categoryButton.setOnClickListener(this)

    }

    private fun setSelectionButton(
        categoryButton: View,
        selected: Boolean
    ) {
        categoryButton.isSelected = selected
    }

    override fun onClick(v: View?) {
        v?.let {
            // Acts only on the category button's id. Any other view using this listener is
            // ignored.
            when (v.id) {
                R.id.btn_category -> {
                    // The "All" entry carries a null tag
                    val category = v.tag as Category?
                    currentSelectedCategory = category
                    onCategoryClicked(category)

                    // A full refresh is needed because the previously selected row, wherever it
                    // is, must lose its highlight.
                    notifyDataSetChanged()
                }
            }
        }

    }

    class CategoriesViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val categoryButton: View = itemView.findViewById(R.id.btn_category)
        val categoryTextView: TextView = itemView.findViewById(R.id.txt_category)
    }

}
