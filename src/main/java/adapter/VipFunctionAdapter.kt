package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.notes.R
import com.sysalor.notes.mvvm.model.bean.VipFunctionBean

/**
 * The VIP benefits carousel: it repeats the list without end (the pages scroll to the middle
 * first), so an item added to or removed from the list shows after notifyDataSetChanged. A row
 * shows its string resource title, or its des text when the title is 0.
 */
class VipFunctionAdapter(private val list: List<VipFunctionBean>) :
    RecyclerView.Adapter<VipFunctionAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById<ImageView>(R.id.iv_function)!!
        val title: TextView = view.findViewById<TextView>(R.id.tv_function)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_vip_function, parent, false))
    }

    /**
     * An empty list must report 0 items, because onBindViewHolder takes position % list.size and a
     * size of 0 would throw ArithmeticException.
     */
    override fun getItemCount(): Int = if (list.isEmpty()) 0 else Int.MAX_VALUE

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Positions wrap round the list: with 3 beans, position 7 shows bean 1.
        val bean = list[position % list.size]
        holder.icon.setImageResource(bean.imageResId)
        if (bean.title != 0) holder.title.setText(bean.title) else holder.title.text = bean.des
    }
}
