package observe

import model.Item

interface Observable {
    fun getItems(): List<Item>

    fun isDone(): Boolean
}
